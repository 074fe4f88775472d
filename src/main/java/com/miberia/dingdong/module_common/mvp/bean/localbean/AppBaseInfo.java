/*
 * Seven session and device strings set together through the constructor, with setters to change
 * any of them later; toString turns the current values into a JSON object using fastjson.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import com.alibaba.fastjson.JSON;

/**
 * The app's session and device info handed to web pages; toString gives it as JSON.
 */
public class AppBaseInfo {

    private String userid;//用户ID
    private String babyid;//宝宝ID
    private String token;//登录令牌
    private String model;//平台
    private String appversion;//应用版本
    private String osversion;//系统版本
    private String udid;//设备ID

    /**
     * All seven parameters are Strings in field order, so two swapped arguments still compile but
     * put the values under the wrong JSON keys.
     */
    public AppBaseInfo(String userid, String babyid, String token, String model, String appversion, String osversion, String udid) {
        this.userid = userid;
        this.babyid = babyid;
        this.token = token;
        this.model = model;
        this.appversion = appversion;
        this.osversion = osversion;
        this.udid = udid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getBabyid() {
        return babyid;
    }

    public void setBabyid(String babyid) {
        this.babyid = babyid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getOsversion() {
        return osversion;
    }

    public void setOsversion(String osversion) {
        this.osversion = osversion;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * The JSON form, as the web page's callback expects it.
     */
    @Override
    public String toString() {
        // fastjson builds the keys from the getters, so renaming a getter renames its key; under
        // fastjson's default settings a null field is left out of the output.
        return JSON.toJSONString(this);
    }
}
