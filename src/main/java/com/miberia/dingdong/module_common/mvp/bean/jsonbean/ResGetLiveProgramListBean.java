package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;

/**
 * Reply of getLiveProgramList, getKMBAVideoList: the inherited exeustate status and a
 * GetLiveProgramListBean under data.
 */
public class ResGetLiveProgramListBean extends ResBaseBean {

    private GetLiveProgramListBean data;

    public GetLiveProgramListBean getData() {
        return data;
    }

    public void setData(GetLiveProgramListBean data) {
        this.data = data;
    }

}
