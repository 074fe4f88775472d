package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMainPageBean;

/**
 * Reply of getMainPage: the inherited exeustate status and a GetMainPageBean under data.
 */
public class ResGetMainPageBean extends ResBaseBean {

    private GetMainPageBean data;

    public GetMainPageBean getData() {
        return data;
    }

    public void setData(GetMainPageBean data) {
        this.data = data;
    }

}
