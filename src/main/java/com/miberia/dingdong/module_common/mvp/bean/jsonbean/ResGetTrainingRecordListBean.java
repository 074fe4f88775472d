package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;

/**
 * Reply of getTrainingRecordListByMonth, getTrainingRecordList: the inherited exeustate status
 * and a GetTrainingRecordListBean under data.
 */
public class ResGetTrainingRecordListBean extends ResBaseBean {

    private GetTrainingRecordListBean data;

    public GetTrainingRecordListBean getData() {
        return data;
    }

    public void setData(GetTrainingRecordListBean data) {
        this.data = data;
    }

}
