/*
 * Holds one favourited post as plain get/set pairs, with the same post and author fields as
 * TopicData but without the author id, read count and tags. All scalars are Strings, and the
 * picture list is stored and returned as the same reference.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A community post in the user's favourites list.
 */
public class TopicFavoriteListData {

    private String topicid;//帖子ID
    private String filepath;//详情页地址
    private String title;//帖子内容
    private String name;//发帖人昵称
    private String avatar;//发帖人头像
    private String userlevel;//发帖人等级
    private String region;//发帖位置
    /**
     * The post time is kept as the text given; nothing here parses or formats it.
     */
    private String time;//发帖时间
    private List<String> image;//帖子图片

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImage() {
        return image;
    }

    /**
     * Stores the passed list itself, so later changes the caller makes to it show through
     * getImage.
     */
    public void setImage(List<String> image) {
        this.image = image;
    }
}
