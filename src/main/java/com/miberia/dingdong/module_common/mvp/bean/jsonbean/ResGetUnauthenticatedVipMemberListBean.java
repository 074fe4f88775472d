package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;

/**
 * Reply of getUnauthenticatedVipMemberList: the inherited exeustate status and a
 * GetUnauthenticatedVipMemberListBean under data.
 */
public class ResGetUnauthenticatedVipMemberListBean extends ResBaseBean {

    private GetUnauthenticatedVipMemberListBean data;

    public GetUnauthenticatedVipMemberListBean getData() {
        return data;
    }

    public void setData(GetUnauthenticatedVipMemberListBean data) {
        this.data = data;
    }

}
