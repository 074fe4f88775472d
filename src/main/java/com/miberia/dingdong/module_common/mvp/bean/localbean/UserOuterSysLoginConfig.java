/*
 * Carries one isbind value as a String, unlike the int isbind held by UserOuterAccountListData.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class UserOuterSysLoginConfig {
    private String isbind;

    public  String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }
}
