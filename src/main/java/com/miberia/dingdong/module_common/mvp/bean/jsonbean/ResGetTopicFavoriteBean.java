package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicFavoriteData;

/**
 * Reply of getTopicFavorite: the inherited exeustate status and a TopicFavoriteData under data.
 */
public class ResGetTopicFavoriteBean extends ResBaseBean {

    private TopicFavoriteData data;

    public TopicFavoriteData getData() {
        return data;
    }

    public void setData(TopicFavoriteData data) {
        this.data = data;
    }

}
