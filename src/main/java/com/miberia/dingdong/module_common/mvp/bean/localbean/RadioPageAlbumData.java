/*
 * Describes one album card, all as strings: name, description, featured program, play and like
 * counts, cover and jump URL. It is the element type of the recommend list in
 * RadioPageRecommendalbum and can be written whole with Java serialization. Without an equals
 * override, two cards with equal fields are still different objects.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class RadioPageAlbumData implements Serializable {

    /**
     * Pinned serialization version, so compatible changes keep earlier serialized cards readable.
     */
    private static final long serialVersionUID = -8599795325350037716L;

    private String albumname;//专辑名称
    private String description;//专辑简介
    private String hotprogram;//推荐节目
    /**
     * Counts are strings and are returned exactly as set, with no parsing or formatting here.
     */
    private String playcount;//播放次数
    private String goodcount;//被赞次数
    private String coverurl;//封面图片
    private String actionurl;//跳转的URL

    public String getAlbumname() {
        return albumname;
    }

    public void setAlbumname(String albumname) {
        this.albumname = albumname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHotprogram() {
        return hotprogram;
    }

    public void setHotprogram(String hotprogram) {
        this.hotprogram = hotprogram;
    }

    public String getPlaycount() {
        return playcount;
    }

    public void setPlaycount(String playcount) {
        this.playcount = playcount;
    }

    public String getGoodcount() {
        return goodcount;
    }

    public void setGoodcount(String goodcount) {
        this.goodcount = goodcount;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
