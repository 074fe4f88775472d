package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioAnchorListBean;

/**
 * Reply of getRadioList: the inherited exeustate status and a GetRadioAnchorListBean under data.
 */
public class ResGetRadioAnchorListBean extends ResBaseBean {

    private GetRadioAnchorListBean data;

    public GetRadioAnchorListBean getData() {
        return data;
    }

    public void setData(GetRadioAnchorListBean data) {
        this.data = data;
    }

}
