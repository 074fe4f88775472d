/*
 * Holds one comment's author nickname, avatar, level, text and time as plain strings for display;
 * nothing is parsed or checked, and every field stays null until its setter runs.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A comment on a picture book.
 */
public class DrawBookCommentData {

    private String name;//评论人昵称
    private String avatar;//评论人头像
    /**
     * Level is kept as text, so any numeric comparison needs the caller to parse it first.
     */
    private String userlevel;//评论人等级
    private String content;//评论内容
    private String time;//评论时间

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
