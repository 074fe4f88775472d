package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;

/**
 * Reply of getLiveProgramPage: the inherited exeustate status and a GetLiveProgramPageBean under
 * data.
 */
public class ResGetLiveProgramPageBean extends ResBaseBean {

    private GetLiveProgramPageBean data;

    public GetLiveProgramPageBean getData() {
        return data;
    }

    public void setData(GetLiveProgramPageBean data) {
        this.data = data;
    }

}
