package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageListBean;

/**
 * Reply of getMessageList: the inherited exeustate status and a GetMessageListBean under data.
 */
public class ResGetMessageListBean extends ResBaseBean {

    private GetMessageListBean data;

    public GetMessageListBean getData() {
        return data;
    }

    public void setData(GetMessageListBean data) {
        this.data = data;
    }

}
