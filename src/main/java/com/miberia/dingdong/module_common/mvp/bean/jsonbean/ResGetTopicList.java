package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTopicData;

/**
 * Reply of community_getTopicList: the inherited exeustate status and a GetTopicData under data.
 */
public class ResGetTopicList extends ResBaseBean {

    private GetTopicData data;

    public GetTopicData getData() {
        return data;
    }

    public void setData(GetTopicData data) {
        this.data = data;
    }

}
