package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;

/**
 * Reply of getOnlineClassMainPage: the inherited exeustate status and a
 * GetOnlineClassMainPageBean under data.
 */
public class ResGetOnlineClassMainPageBean extends ResBaseBean {

    private GetOnlineClassMainPageBean data;

    public GetOnlineClassMainPageBean getData() {
        return data;
    }

    public void setData(GetOnlineClassMainPageBean data) {
        this.data = data;
    }

}
