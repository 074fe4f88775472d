package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingTotalInfoBean;

/**
 * Reply of getTrainingTotalInfoByRole: the inherited exeustate status and a
 * GetTrainingTotalInfoBean under data.
 */
public class ResGetTrainingTotalInfoBean extends ResBaseBean {

    private GetTrainingTotalInfoBean data;

    public GetTrainingTotalInfoBean getData() {
        return data;
    }

    public void setData(GetTrainingTotalInfoBean data) {
        this.data = data;
    }

}
