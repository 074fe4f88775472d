package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;

/**
 * Reply of getMasterAuthRecord: the inherited exeustate status and a GetMyAuthRecordBean under
 * data.
 */
public class ResGetMyAuthRecordBean extends ResBaseBean {

    private GetMyAuthRecordBean data;

    public GetMyAuthRecordBean getData() {
        return data;
    }

    public void setData(GetMyAuthRecordBean data) {
        this.data = data;
    }

}
