package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.MyMainPageBeanData;

/**
 * Reply of community_getMyMainPage: the inherited exeustate status and a MyMainPageBeanData under
 * data.
 */
public class ResGetMyMainPageBean extends ResBaseBean {

    private MyMainPageBeanData data;

    public MyMainPageBeanData getData() {
        return data;
    }

    public void setData(MyMainPageBeanData data) {
        this.data = data;
    }

}
