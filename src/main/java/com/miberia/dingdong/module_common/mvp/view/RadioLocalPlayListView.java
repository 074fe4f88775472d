/*
 * Callbacks for a play list screen that follows the playback service: the play state, the full
 * song list, the play mode, and the current song, plus notices when the service binds and unbinds.
 */
package com.miberia.dingdong.module_common.mvp.view;

import android.support.annotation.Nullable;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;
import com.miberia.dingdong.module_common.player.PlayMode;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.service.PlaybackService;

import java.util.List;

/**
 * 播放列表的view
 */
public interface RadioLocalPlayListView extends MvpView {

    void updatePlayToggle(PlayState state);

    void updatePlayList(List<Song> list);

    void updatePlayMode(PlayMode mode);

    /**
     * The song is annotated nullable.
     */
    void onSongUpdated(@Nullable Song song);

    void onPlaybackServiceBound(PlaybackService service);

    void onPlaybackServiceUnbound();
}
