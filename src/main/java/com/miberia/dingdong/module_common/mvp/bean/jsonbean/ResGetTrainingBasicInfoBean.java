package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;

/**
 * Reply of getTrainingBasicInfo: the inherited exeustate status and a GetTrainingBasicInfoBean
 * under data.
 */
public class ResGetTrainingBasicInfoBean extends ResBaseBean {

    private GetTrainingBasicInfoBean data;

    public GetTrainingBasicInfoBean getData() {
        return data;
    }

    public void setData(GetTrainingBasicInfoBean data) {
        this.data = data;
    }

}
