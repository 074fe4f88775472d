package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemePageData;

/**
 * Reply of getThemePage: the inherited exeustate status and a GetThemePageData under data.
 */
public class ResGetThemePageBean extends ResBaseBean {

    private GetThemePageData data;

    public GetThemePageData getData() {
        return data;
    }

    public void setData(GetThemePageData data) {
        this.data = data;
    }

}
