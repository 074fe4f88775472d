package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;

/**
 * Reply of getKindergartenDIYWorkInfo: the inherited exeustate status and a
 * GetKindergartenDIYWorkInfoBean under data.
 */
public class ResGetKindergartenDIYWorkInfoBean extends ResBaseBean {

    private GetKindergartenDIYWorkInfoBean data;

    public GetKindergartenDIYWorkInfoBean getData() {
        return data;
    }

    public void setData(GetKindergartenDIYWorkInfoBean data) {
        this.data = data;
    }

}
