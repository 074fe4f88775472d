/*
 * Holds one message row as six strings with no logic; each getter returns what its setter stored,
 * and each is null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A message of a message category list.
 */
public class MessageListItemData {

    private String title;//标题
    private String subtitle;//副标题
    private String image;//图片
    private String time;//时间
    /**
     * Kept separate from time; nothing here links the two, so each must be set on its own.
     */
    private String timeline;//时间线
    /**
     * Stored as text and not parsed or checked here.
     */
    private String actionurl;//跳转的URL

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
