package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyScoreRecordBean;

/**
 * Reply of getMyScoreRecord: the inherited exeustate status and a GetMyScoreRecordBean under
 * data.
 */
public class ResGetMyScoreRecordBean extends ResBaseBean {

    private GetMyScoreRecordBean data;

    public GetMyScoreRecordBean getData() {
        return data;
    }

    public void setData(GetMyScoreRecordBean data) {
        this.data = data;
    }

}
