package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

/**
 * Reply of getTrainingRecordExcelList: the inherited exeustate status and a
 * GetTrainingRecordExcelListBean under data.
 */
public class ResGetTrainingRecordExcelListBean extends ResBaseBean {

    private GetTrainingRecordExcelListBean data;

    public GetTrainingRecordExcelListBean getData() {
        return data;
    }

    public void setData(GetTrainingRecordExcelListBean data) {
        this.data = data;
    }

}
