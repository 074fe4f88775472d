/*
 * Holds platform, version and appua strings, set by the constructor or the setters, and renders
 * them as a JSON-style object in toString.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class AppUserAgent {
    private String appplatform;
    private String appversion;
    private String appua;

    public String getAppplatform() {
        return appplatform;
    }

    public void setAppplatform(String appplatform) {
        this.appplatform = appplatform;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getAppua() {
        return appua;
    }

    public void setAppua(String appua) {
        this.appua = appua;
    }

    /**
     * The only constructor takes all three values, so every instance starts with them assigned,
     * though any of them may be null.
     */
    public AppUserAgent(String appplatform, String appversion, String appua) {
        this.appplatform = appplatform;
        this.appversion = appversion;
        this.appua = appua;
    }

    @Override
    public String toString() {
        // Concatenates the raw values inside quotes, e.g. ("android", "1.0", "ua") gives
        // {"appplatform":"android","appversion":"1.0", "appua":"ua"}; a null field prints as the
        // text null.
        return "{\"appplatform\":\"" + appplatform + "\",\"appversion\":\"" + appversion + "\", \"appua\":\"" + appua + "\"}";
    }
}
