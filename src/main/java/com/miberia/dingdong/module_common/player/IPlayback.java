/*
 * Playback contract: set or replace a PlayList, start, step back or forward, pause, stop or seek,
 * and query state and position; PlaybackService implements it by handing each call to a shared
 * Player.
 */
package com.miberia.dingdong.module_common.player;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Song;

public interface IPlayback {

	void setPlayList(PlayList playlist);

	PlayList getPlayList();

	boolean play(PlayList playlist);

	boolean play(PlayList list, int position);

	boolean play();

	boolean play(Song playlist);

	boolean playLast();

	boolean playNext();

	boolean pause();

	boolean stop();

	boolean isPlaying();

	int getProgress();

	PlayState getPlayStatus();

	Song getPlayingSong();

	boolean seekTo(int progress);

	void setPlayMode(PlayMode mode);

	void releasePlayer();

	int getDuration();

}
