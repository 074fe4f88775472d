/*
 * Holds one points-record row as six strings with no logic, each null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A line of the points record; scoretype "1" is a gain, "2" a spend.
 */
public class ScoreRecordListData {

    private String title;//标题
    private String avatar;//图标
    private String time;//时间
    /**
     * A string code rather than an enum, so nothing here rejects values other than "1" or "2"; a
     * null type matches neither.
     */
    private String scoretype;//积分类型
    /**
     * Held as text, so the amount is not parsed or range-checked here.
     */
    private String scorevalue;//积分值
    /**
     * Stored as text and not checked here.
     */
    private String actionurl;//跳转的URL

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getScoretype() {
        return scoretype;
    }

    public void setScoretype(String scoretype) {
        this.scoretype = scoretype;
    }

    public String getScorevalue() {
        return scorevalue;
    }

    public void setScorevalue(String scorevalue) {
        this.scorevalue = scorevalue;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
