package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularData;

/**
 * Reply of community_getModularList: the inherited exeustate status and a ModularData under data.
 */
public class ResGetModularList extends ResBaseBean {

    private ModularData data;

    public ModularData getData() {
        return data;
    }

    public void setData(ModularData data) {
        this.data = data;
    }

}
