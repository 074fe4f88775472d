package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;

/**
 * Reply of getParentMainPage: the inherited exeustate status and a GetParentMainPageBean under
 * data.
 */
public class ResGetParentMainPageBean extends ResBaseBean {

    private GetParentMainPageBean data;

    public GetParentMainPageBean getData() {
        return data;
    }

    public void setData(GetParentMainPageBean data) {
        this.data = data;
    }

}
