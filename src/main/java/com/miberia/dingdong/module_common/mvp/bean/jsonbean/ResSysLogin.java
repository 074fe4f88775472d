/*
 * Extends ResBaseBean and adds a SysLoginDataBean payload as data, read with getData and replaced
 * with setData.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;

public class ResSysLogin extends ResBaseBean{

    private SysLoginDataBean data;

    public SysLoginDataBean getData() {
        return data;
    }

    public void setData(SysLoginDataBean data) {
        this.data = data;
    }

}
