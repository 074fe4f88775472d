package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyScorePageBean;

/**
 * Reply of getMyScorePage: the inherited exeustate status and a GetMyScorePageBean under data.
 */
public class ResGetMyScorePageBean extends ResBaseBean {

    private GetMyScorePageBean data;

    public GetMyScorePageBean getData() {
        return data;
    }

    public void setData(GetMyScorePageBean data) {
        this.data = data;
    }

}
