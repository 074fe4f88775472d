package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;

/**
 * Reply of getHomeWorkFansFollowList: the inherited exeustate status and a
 * GetHomeWorkFansFollowListBean under data.
 */
public class ResGetHomeWorkFansFollowListBean extends ResBaseBean {

    private GetHomeWorkFansFollowListBean data;

    public GetHomeWorkFansFollowListBean getData() {
        return data;
    }

    public void setData(GetHomeWorkFansFollowListBean data) {
        this.data = data;
    }

}
