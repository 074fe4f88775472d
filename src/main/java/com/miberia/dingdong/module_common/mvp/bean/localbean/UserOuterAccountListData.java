/*
 * Holds an isbind value and a relativeid for one account; isbind is an int that starts at 0, and
 * relativeid stays null until it is set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class UserOuterAccountListData {
    private int isbind;
    private String relativeid;

    public int getIsbind() {
        return isbind;
    }

    public void setIsbind(int isbind) {
        this.isbind = isbind;
    }

    public String getRelativeid() {
        return relativeid;
    }

    public void setRelativeid(String relativeid) {
        this.relativeid = relativeid;
    }
}
