/*
 * Holds eight String values for an outer account: miliaoNick, userId and six miliaoIcon fields,
 * each behind a plain getter and setter. None are checked or defaulted, so each stays null until
 * its setter runs, and a setter stores null or empty text as given. The underscored field names
 * appear unchanged in the accessor names, so code that maps fields by accessor name must use them
 * exactly.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class XiaomiAccountBeanData {
    /**
     * miliaoIcon_90, _75, _320, _120, _orig and the plain miliaoIcon are separate fields. Setting
     * one never fills any of the others.
     */
    private String miliaoIcon_90;
    private String miliaoNick;
    private String miliaoIcon_75;
    private String miliaoIcon_320;
    private String userId;
    private String miliaoIcon_120;
    private String miliaoIcon_orig;
    private String miliaoIcon;

    public String getMiliaoIcon_90() {
        return miliaoIcon_90;
    }

    public void setMiliaoIcon_90(String miliaoIcon_90) {
        this.miliaoIcon_90 = miliaoIcon_90;
    }

    public String getMiliaoNick() {
        return miliaoNick;
    }

    public void setMiliaoNick(String miliaoNick) {
        this.miliaoNick = miliaoNick;
    }

    public String getMiliaoIcon_75() {
        return miliaoIcon_75;
    }

    public void setMiliaoIcon_75(String miliaoIcon_75) {
        this.miliaoIcon_75 = miliaoIcon_75;
    }

    public String getMiliaoIcon_320() {
        return miliaoIcon_320;
    }

    public void setMiliaoIcon_320(String miliaoIcon_320) {
        this.miliaoIcon_320 = miliaoIcon_320;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMiliaoIcon_120() {
        return miliaoIcon_120;
    }

    public void setMiliaoIcon_120(String miliaoIcon_120) {
        this.miliaoIcon_120 = miliaoIcon_120;
    }

    public String getMiliaoIcon_orig() {
        return miliaoIcon_orig;
    }

    public void setMiliaoIcon_orig(String miliaoIcon_orig) {
        this.miliaoIcon_orig = miliaoIcon_orig;
    }

    public String getMiliaoIcon() {
        return miliaoIcon;
    }

    public void setMiliaoIcon(String miliaoIcon) {
        this.miliaoIcon = miliaoIcon;
    }
}
