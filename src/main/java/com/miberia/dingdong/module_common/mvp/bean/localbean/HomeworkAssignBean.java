/*
 * Holds one String, actionurl, with a getter and a setter and no checks on its content.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class HomeworkAssignBean {

    private String actionurl;

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
