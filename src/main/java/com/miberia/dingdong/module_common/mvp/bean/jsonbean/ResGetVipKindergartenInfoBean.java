package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;

/**
 * Reply of getVipKindergartenInfo: the inherited exeustate status and a
 * GetVipKindergartenInfoBean under data.
 */
public class ResGetVipKindergartenInfoBean extends ResBaseBean {

    private GetVipKindergartenInfoBean data;

    public GetVipKindergartenInfoBean getData() {
        return data;
    }

    public void setData(GetVipKindergartenInfoBean data) {
        this.data = data;
    }

}
