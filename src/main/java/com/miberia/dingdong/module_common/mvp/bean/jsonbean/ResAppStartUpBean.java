/*
 * Start-up response bean: exeustate carries state, msg and version, and data is a SysLoginDataBean
 * holding user info and version details. In the sample comment, isforce and versioncode appear as
 * numbers.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;

public class ResAppStartUpBean extends ResBaseBean {


    /**
     * exeustate : {"state":"0","msg":"","version":""}
     * data : {"userinfo":{"username":"","mobile":"","photopath":"","userstate":"0","token":"","usercode":""},"versions":{"url":"","isforce":0,"versioncode":0,"versionname":""}}
     */

    private SysLoginDataBean data;


    public SysLoginDataBean getData() {
        return data;
    }

    public void setData(SysLoginDataBean data) {
        this.data = data;
    }

}
