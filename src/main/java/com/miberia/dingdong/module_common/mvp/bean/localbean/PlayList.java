package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs the player plays.
 */
public class PlayList {

    private List<Song> songs;//歌曲列表

    /**
     * Never null: an unset list reads as an empty one.
     */
    public List<Song> getSongs() {
        if (songs == null) {
            songs = new ArrayList<>();
        }
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }
}
