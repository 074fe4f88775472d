package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookDetailData;

/**
 * Reply of getDrawBookDetail: the inherited exeustate status and a GetDrawBookDetailData under
 * data.
 */
public class ResGetDrawBookDetailBean extends ResBaseBean {

    private GetDrawBookDetailData data;

    public GetDrawBookDetailData getData() {
        return data;
    }

    public void setData(GetDrawBookDetailData data) {
        this.data = data;
    }

}
