/*
 * Extra data for a DrawBook detail: a QR link and a QR image address, onlineurl, a video address,
 * a list of album photo addresses and a button label. Every member is a plain reference that
 * starts null. There is no equals or hashCode, so instances compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookDetailExtraData {

    /**
     * 二维码地址
     */
    private String qaactionurl;

    /**
     * 二维码图片地址
     */
    private String qaimageurl;

    /**
     * onlineurl has no accompanying note; it is stored and returned unchanged like the other
     * fields.
     */
    private String onlineurl;

    /**
     * 视频地址
     */
    private String videourl;

    /**
     * 图集列表
     */
    private List<String> albumphotolist;

    /**
     * 按钮名称
     */
    private String btntext;

    public String getQaactionurl() {
        return qaactionurl;
    }

    public void setQaactionurl(String qaactionurl) {
        this.qaactionurl = qaactionurl;
    }

    public String getQaimageurl() {
        return qaimageurl;
    }

    public void setQaimageurl(String qaimageurl) {
        this.qaimageurl = qaimageurl;
    }

    public String getOnlineurl() {
        return onlineurl;
    }

    public void setOnlineurl(String onlineurl) {
        this.onlineurl = onlineurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public List<String> getAlbumphotolist() {
        return albumphotolist;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through
     * getAlbumphotolist(); null is stored as given.
     */
    public void setAlbumphotolist(List<String> albumphotolist) {
        this.albumphotolist = albumphotolist;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }
}
