/*
 * Holds one String field named ischecked with a getter and a setter. It is text, not a boolean,
 * and is null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class GetUserGroupStatusBean{

    private String ischecked;


    public String getIschecked() {
        return ischecked;
    }

    public void setIschecked(String ischecked) {
        this.ischecked = ischecked;
    }
}
