package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUserGroupStatusBean;

/**
 * Reply of getUserGroupStatus: the inherited exeustate status and a GetUserGroupStatusBean under
 * data.
 */
public class ResGetUserGroupStatusBean extends ResBaseBean {

    private GetUserGroupStatusBean data;

    public GetUserGroupStatusBean getData() {
        return data;
    }

    public void setData(GetUserGroupStatusBean data) {
        this.data = data;
    }

}
