package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUDIDByUseridBean;

/**
 * Reply of GetUDIDByUserid: the inherited exeustate status and a GetUDIDByUseridBean under data.
 */
public class ResGetUDIDByUseridBean extends ResBaseBean {

    private GetUDIDByUseridBean data;

    public GetUDIDByUseridBean getData() {
        return data;
    }

    public void setData(GetUDIDByUseridBean data) {
        this.data = data;
    }

}
