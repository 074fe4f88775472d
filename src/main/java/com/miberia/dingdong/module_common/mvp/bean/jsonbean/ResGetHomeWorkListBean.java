package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkListBean;

/**
 * Reply of getNewHomeWorkList: the inherited exeustate status and a GetHomeWorkListBean under
 * data.
 */
public class ResGetHomeWorkListBean extends ResBaseBean {

    private GetHomeWorkListBean data;

    public GetHomeWorkListBean getData() {
        return data;
    }

    public void setData(GetHomeWorkListBean data) {
        this.data = data;
    }

}
