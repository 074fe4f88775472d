package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;

/**
 * Reply of getHomeWorkTaskDetail: the inherited exeustate status and a GetHomeWorkTaskDetailBean
 * under data.
 */
public class ResGetHomeWorkTaskDetailBean extends ResBaseBean {

    private GetHomeWorkTaskDetailBean data;

    public GetHomeWorkTaskDetailBean getData() {
        return data;
    }

    public void setData(GetHomeWorkTaskDetailBean data) {
        this.data = data;
    }

}
