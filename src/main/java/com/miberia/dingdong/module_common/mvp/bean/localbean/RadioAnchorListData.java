/*
 * Holds one row of an anchor list as strings with getters and setters: station name, featured
 * program, album, story text, cover image and jump URL. It is not Serializable, so
 * ObjectOutputStream rejects it with NotSerializableException. Without an equals override it
 * compares by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class RadioAnchorListData {

    private String radioname;//电台名称
    private String hotprogram;//推荐节目
    private String album;//专辑
    private String story;//Story
    private String coverurl;//封面图片
    /**
     * Null until set. Nothing checks that it is a well-formed URL.
     */
    private String actionurl;//跳转的URL


    public String getRadioname() {
        return radioname;
    }

    public void setRadioname(String radioname) {
        this.radioname = radioname;
    }

    public String getHotprogram() {
        return hotprogram;
    }

    public void setHotprogram(String hotprogram) {
        this.hotprogram = hotprogram;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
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
