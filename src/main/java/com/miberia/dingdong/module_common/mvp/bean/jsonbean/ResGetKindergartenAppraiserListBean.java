package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;

/**
 * Reply of getKindergartenAppraiserList: the inherited exeustate status and a
 * GetKindergartenAppraiserListBean under data.
 */
public class ResGetKindergartenAppraiserListBean extends ResBaseBean {

    private GetKindergartenAppraiserListBean data;

    public GetKindergartenAppraiserListBean getData() {
        return data;
    }

    public void setData(GetKindergartenAppraiserListBean data) {
        this.data = data;
    }

}
