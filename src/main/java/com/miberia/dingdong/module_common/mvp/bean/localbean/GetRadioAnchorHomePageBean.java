/*
 * Pairs a RadioAnchorInfo header with a list of RadioPageAlbumData albums, using the same header
 * type as the album program bean; both fields stay null until set, and equality is by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * 优质主播主页信息集合实体
 */
public class GetRadioAnchorHomePageBean {

    private RadioAnchorInfo basicinfo;

    private List<RadioPageAlbumData> albumlist;

    public RadioAnchorInfo getBasicinfo() {
        return basicinfo;
    }

    public void setBasicinfo(RadioAnchorInfo basicinfo) {
        this.basicinfo = basicinfo;
    }

    public List<RadioPageAlbumData> getAlbumlist() {
        return albumlist;
    }

    public void setAlbumlist(List<RadioPageAlbumData> albumlist) {
        this.albumlist = albumlist;
    }

}
