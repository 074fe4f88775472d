package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioAblumListBean;

/**
 * Reply of getRadioAblumList: the inherited exeustate status and a GetRadioAblumListBean under
 * data.
 */
public class ResGetRadioAblumListBean extends ResBaseBean {

    private GetRadioAblumListBean data;

    public GetRadioAblumListBean getData() {
        return data;
    }

    public void setData(GetRadioAblumListBean data) {
        this.data = data;
    }

}
