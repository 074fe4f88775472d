package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

/**
 * Reply of getPersonalZone: the inherited exeustate status and a GetPersonalZoneBean under data.
 */
public class ResGetPersonalZoneBean extends ResBaseBean {

    private GetPersonalZoneBean data;

    public GetPersonalZoneBean getData() {
        return data;
    }

    public void setData(GetPersonalZoneBean data) {
        this.data = data;
    }

}
