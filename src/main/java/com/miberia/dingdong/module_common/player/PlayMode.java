package com.miberia.dingdong.module_common.player;

/**
 * How the player moves on: SINGLE repeats the current song, LOOP plays the list round and
 * round, LIST plays the list once, SHUFFLE picks at random. Stored by name in the preferences.
 */
public enum PlayMode {

    SINGLE, LOOP, LIST, SHUFFLE;

    public static PlayMode getDefault() {
        return LOOP;
    }
}
