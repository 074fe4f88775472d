/*
 * Callbacks that keep a player toolbar in step with playback: play state, play mode, the current
 * song, and the binding and unbinding of the playback service.
 */
package com.miberia.dingdong.module_common.mvp.view;

import android.support.annotation.Nullable;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;

/**
 * 播放器状态栏的view
 */
public interface PlayerToolbarView extends MvpView {

    void updatePlayToggle(PlayState playState);

    void updatePlayMode(PlayMode playMode);

    /**
     * The song is nullable, so the toolbar must cope with having none.
     */
    void onSongUpdated(@Nullable Song song);

    void onPlaybackServiceBound(PlaybackService service);

    void onPlaybackServiceUnbound();
}
