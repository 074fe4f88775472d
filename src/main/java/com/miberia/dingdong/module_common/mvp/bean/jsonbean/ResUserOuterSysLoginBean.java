/*
 * Response type extending ResBaseBean whose data holds a SysLoginDataBean, the same payload type
 * that ResSysLogin carries.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;

public class ResUserOuterSysLoginBean extends ResBaseBean{

    private SysLoginDataBean data;

    public SysLoginDataBean getData() {
        return data;
    }

    public void setData(SysLoginDataBean data) {
        this.data = data;
    }

}
