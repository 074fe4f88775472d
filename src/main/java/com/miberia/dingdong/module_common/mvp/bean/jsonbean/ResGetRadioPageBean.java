package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioPageBean;

/**
 * Reply of getRadioPage: the inherited exeustate status and a GetRadioPageBean under data.
 */
public class ResGetRadioPageBean extends ResBaseBean {

    private GetRadioPageBean data;

    public GetRadioPageBean getData() {
        return data;
    }

    public void setData(GetRadioPageBean data) {
        this.data = data;
    }

}
