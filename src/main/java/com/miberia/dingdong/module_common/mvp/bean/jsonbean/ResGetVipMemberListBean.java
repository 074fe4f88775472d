package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;

/**
 * Reply of getVipMemberList: the inherited exeustate status and a GetVipMemberListBean under
 * data.
 */
public class ResGetVipMemberListBean extends ResBaseBean {

    private GetVipMemberListBean data;

    public GetVipMemberListBean getData() {
        return data;
    }

    public void setData(GetVipMemberListBean data) {
        this.data = data;
    }

}
