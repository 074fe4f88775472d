/*
 * Holds a single String, helpactionurl, behind a getter and a setter. It is null until
 * setHelpactionurl runs.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class HomeWorkExtra {

    private String helpactionurl;

    public String getHelpactionurl() {
        return helpactionurl;
    }

    public void setHelpactionurl(String helpactionurl) {
        this.helpactionurl = helpactionurl;
    }
}
