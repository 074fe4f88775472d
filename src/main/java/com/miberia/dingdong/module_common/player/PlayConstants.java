/*
 * Action strings and extra keys for playback intents; PlaybackService.onStartCommand matches
 * incoming intent actions against the toggle, next, last, stop-service and seek actions declared
 * here.
 */
package com.miberia.dingdong.module_common.player;

public class PlayConstants {

	public static final String ACTION_RECORD = "record";

	public static final String ACTION_PLAY_STATUS_CHANGED = "com.miberia.dingdong.clients.ACTION.onPlayStatusChanged";
	public static final String KEY_PLAY_STATUS_CHANGE = "playStatusChange";

	public static final String ACTION_PLAY_NEXT = "com.miberia.dingdong.clients.ACTION.PLAY_NEXT";
	public static final String ACTION_PLAY_LAST = "com.miberia.dingdong.clients.ACTION.PLAY_LAST";
	/**
	 * On this action PlaybackService stops playback if it is playing and drops foreground state,
	 * but the service itself keeps running.
	 */
	public static final String ACTION_STOP_SERVICE = "com.miberia.dingdong.clients.ACTION.STOP_SERVICE";
	public static final String ACTION_PLAY_PROG = "com.miberia.dingdong.clients.ACTION.PLAY_PROG";
	public static final String KEY_PLAY_PROGRESS = "playProgress";
	public static final String ACTION_UPDATA_SONG = "com.miberia.dingdong.clients.ACTION.UPDATA_SONG";
	public static final String KEY_PLAY_UPDATA_SONG = "updataSong";

	public static final String ACTION_PLAY_TOGGLE = "com.miberia.dingdong.clients.ACTION.PLAY_TOGGLE";
	/**
	 * PlaybackService reads the seek target from the int extra named prog, defaulting to 0, rather
	 * than from a key declared here.
	 */
	public static final String ACTION_SEEK_TO = "com.miberia.dingdong.clients.ACTION.SEEK_TO";

	public static final String ACTION_PLAY_SECOND_PROG = "com.miberia.dingdong.clients.ACTION.ACTION_PLAY_SECOND_PROG";
	public static final String KEY_SECOND_PROGRESS = "secondProgress";
}
