package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;

/**
 * Reply of getDrawBookMoreList: the inherited exeustate status and a GetDrawBookMoreListBean
 * under data.
 */
public class ResGetDrawBookMoreListBean extends ResBaseBean {

    private GetDrawBookMoreListBean data;

    public GetDrawBookMoreListBean getData() {
        return data;
    }

    public void setData(GetDrawBookMoreListBean data) {
        this.data = data;
    }

}
