package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenListBean;

/**
 * Reply of getKindergartenList: the inherited exeustate status and a GetKindergartenListBean
 * under data.
 */
public class ResGetKindergartenListBean extends ResBaseBean {

    private GetKindergartenListBean data;

    public GetKindergartenListBean getData() {
        return data;
    }

    public void setData(GetKindergartenListBean data) {
        this.data = data;
    }

}
