package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassVideoBean;

/**
 * Reply of getOnlineClassVideo: the inherited exeustate status and a GetOnlineClassVideoBean
 * under data.
 */
public class ResGetOnlineClassVideoBean extends ResBaseBean {

    private GetOnlineClassVideoBean data;

    public GetOnlineClassVideoBean getData() {
        return data;
    }

    public void setData(GetOnlineClassVideoBean data) {
        this.data = data;
    }

}
