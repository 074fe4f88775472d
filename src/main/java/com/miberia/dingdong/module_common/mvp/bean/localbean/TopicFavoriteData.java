/*
 * Wraps the list of favorite topic entries. The list is null until setTopiclist is called, and the
 * getter returns it as stored.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class TopicFavoriteData {

    private List<TopicFavoriteListData> topiclist;

    public List<TopicFavoriteListData> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopicFavoriteListData> topiclist) {
        this.topiclist = topiclist;
    }
}
