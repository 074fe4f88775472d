package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUserOuterAccountListBean;

/**
 * Reply of getUserOuterAccountList: the inherited exeustate status and a
 * GetUserOuterAccountListBean under data.
 */
public class ResGetUserOuterAccountListBean extends ResBaseBean {

    private GetUserOuterAccountListBean data;

    public GetUserOuterAccountListBean getData() {
        return data;
    }

    public void setData(GetUserOuterAccountListBean data) {
        this.data = data;
    }

}
