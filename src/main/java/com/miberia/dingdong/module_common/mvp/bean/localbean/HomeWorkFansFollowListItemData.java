/*
 * Pairs a follower's identity and contact fields with a selection flag, so one list can be both
 * shown and multi-selected without a separate set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A parent following the teacher; isregistered 1 means a registered user, checked is the local selection.
 */
public class HomeWorkFansFollowListItemData {

    private String userid;//用户ID
    private String phone;//手机号
    private String name;//姓名
    private String avatar;//头像
    /**
     * An int rather than a boolean; an absent value stays 0, so any test against 1 treats the
     * follower as unregistered.
     */
    private int isregistered;//是否注册
    /**
     * Starts false for each new object, so replacing the list with fresh objects clears every
     * selection.
     */
    private boolean checked;//是否选中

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

    public int getIsregistered() {
        return isregistered;
    }

    public void setIsregistered(int isregistered) {
        this.isregistered = isregistered;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
