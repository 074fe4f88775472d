package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetAgeListData;

/**
 * Reply of getAge: the inherited exeustate status and a GetAgeListData under data.
 */
public class ResGetAge extends ResBaseBean {

    private GetAgeListData data;

    public GetAgeListData getData() {
        return data;
    }

    public void setData(GetAgeListData data) {
        this.data = data;
    }

}
