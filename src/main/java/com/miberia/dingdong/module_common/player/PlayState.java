/*
 * Four playback states that IPlayback.getPlayStatus reports.
 */
package com.miberia.dingdong.module_common.player;

import java.io.Serializable;

public enum PlayState implements Serializable {

	READY, PLAY, PAUSE, STOP;
	
}
