/*
 * Holds the user part of a login payload as eight strings with no checks. Flags such as complete
 * and isvip stay text, so they are compared as strings rather than booleans.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * User profile part of the login payload; every value is kept as a string in preferences.
 */
public class SysLoginUserprofileBean {

    /**
     * Null until set and held as text even when the id looks numeric.
     */
    private String userid;//用户ID
    private String phone;//手机号
    private String nickname;//昵称
    private String avatar;//头像
    private String complete;//资料是否完善，"1"为完善
    /**
     * Kept as a string, so the level is not parsed or range-checked here.
     */
    private String userlevel;//用户等级
    private String groupid;//用户组
    /**
     * A text flag like complete; nothing here maps it to a boolean, so each reader must apply the
     * same test.
     */
    private String isvip;//是否是VIP

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }
}
