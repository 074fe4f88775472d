package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

/**
 * Reply of getKindergartenInfo: the inherited exeustate status and a GetKindergartenInfoBean
 * under data.
 */
public class ResGetKindergartenInfoBean extends ResBaseBean {

    private GetKindergartenInfoBean data;

    public GetKindergartenInfoBean getData() {
        return data;
    }

    public void setData(GetKindergartenInfoBean data) {
        this.data = data;
    }

}
