package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;

/**
 * Reply of getMessageMainpage: the inherited exeustate status and a GetMessageMainpageBean under
 * data.
 */
public class ResGetMessageMainpageBean extends ResBaseBean {

    private GetMessageMainpageBean data;

    public GetMessageMainpageBean getData() {
        return data;
    }

    public void setData(GetMessageMainpageBean data) {
        this.data = data;
    }

}
