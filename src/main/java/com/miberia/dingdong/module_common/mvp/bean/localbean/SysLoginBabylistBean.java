/*
 * Holds one child of the account as listed at login. Most values are strings, plus an int age
 * code, and there is no logic; each value is returned as set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * One child of the account; chief "1" marks the current child.
 */
public class SysLoginBabylistBean {

    /**
     * A text flag rather than a boolean; nothing in this class keeps the flag on just one child of
     * a list.
     */
    private String chief;//是否是当前宝宝，"1"为是
    private String babyid;//宝宝ID
    private String babyname;//宝宝名字
    private String sex;//性别
    /**
     * Kept as a string; no date parsing or format check happens here.
     */
    private String birthday;//生日
    private String title;//称谓
    private String babyavatar;//宝宝头像
    private String babyage;//宝宝年龄
    /**
     * Separate from babyage and not derived from it here; it reads 0 when unset.
     */
    private int agecode;//年龄段编码

    public String getChief() {
        return chief;
    }

    public void setChief(String chief) {
        this.chief = chief;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getBabyname() {
        return babyname;
    }

    public void setBabyname(String babyname) {
        this.babyname = babyname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBabyavatar() {
        return babyavatar;
    }

    public void setBabyavatar(String babyavatar) {
        this.babyavatar = babyavatar;
    }

    public String getBabyage() {
        return babyage;
    }

    public void setBabyage(String babyage) {
        this.babyage = babyage;
    }

    public int getAgecode() {
        return agecode;
    }

    public void setAgecode(int agecode) {
        this.agecode = agecode;
    }
}
