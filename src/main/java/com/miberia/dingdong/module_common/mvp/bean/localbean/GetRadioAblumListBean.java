/*
 * Wraps one list of radio album entries; the getter returns the stored list unchanged, or null if
 * it was never set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetRadioAblumListBean {

    private List<RadioPageAlbumData> albumlist;

    public List<RadioPageAlbumData> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<RadioPageAlbumData> albumlist) {
        this.albumlist = albumlist;
    }

}
