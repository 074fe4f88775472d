package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRankingListBean;

/**
 * Reply of getRankingList: the inherited exeustate status and a GetRankingListBean under data.
 */
public class ResGetRankingListBean extends ResBaseBean {

    private GetRankingListBean data;

    public GetRankingListBean getData() {
        return data;
    }

    public void setData(GetRankingListBean data) {
        this.data = data;
    }

}
