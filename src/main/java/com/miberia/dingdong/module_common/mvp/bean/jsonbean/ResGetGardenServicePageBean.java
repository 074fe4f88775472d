package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;

/**
 * Reply of getGardenServicePage, getGardenServiceData: the inherited exeustate status and a
 * GetGardenServicePageData under data.
 */
public class ResGetGardenServicePageBean extends ResBaseBean {

    private GetGardenServicePageData data;

    public GetGardenServicePageData getData() {
        return data;
    }

    public void setData(GetGardenServicePageData data) {
        this.data = data;
    }

}
