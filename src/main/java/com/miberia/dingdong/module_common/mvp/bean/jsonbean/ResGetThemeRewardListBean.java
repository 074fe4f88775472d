package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;

/**
 * Reply of getThemeRewardList: the inherited exeustate status and a GetThemeRewardListBean under
 * data.
 */
public class ResGetThemeRewardListBean extends ResBaseBean {

    private GetThemeRewardListBean data;

    public GetThemeRewardListBean getData() {
        return data;
    }

    public void setData(GetThemeRewardListBean data) {
        this.data = data;
    }

}
