package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;

/**
 * Reply of getFeedbackTempletList: the inherited exeustate status and a
 * GetFeedbackTempletListBean under data.
 */
public class ResGetFeedbackTempletListBean extends ResBaseBean {

    private GetFeedbackTempletListBean data;

    public GetFeedbackTempletListBean getData() {
        return data;
    }

    public void setData(GetFeedbackTempletListBean data) {
        this.data = data;
    }

}
