package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetBabyHomeworkListBean;

/**
 * Reply of getBabyHomeworkList: the inherited exeustate status and a GetBabyHomeworkListBean
 * under data.
 */
public class ResGetBabyHomeworkListBean extends ResBaseBean {

    private GetBabyHomeworkListBean data;

    public GetBabyHomeworkListBean getData() {
        return data;
    }

    public void setData(GetBabyHomeworkListBean data) {
        this.data = data;
    }

}
