package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalCenterBean;

/**
 * Reply of getPersonalCenter: the inherited exeustate status and a GetPersonalCenterBean under
 * data.
 */
public class ResGetPersonalCenterBean extends ResBaseBean {

    private GetPersonalCenterBean data;

    public GetPersonalCenterBean getData() {
        return data;
    }

    public void setData(GetPersonalCenterBean data) {
        this.data = data;
    }

}
