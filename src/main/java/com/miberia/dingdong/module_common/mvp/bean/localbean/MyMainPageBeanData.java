/*
 * Wraps a single list of topic entries, which stays null until setTopiclist is called.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class MyMainPageBeanData {

    private List<TopicData> topiclist;

    public List<TopicData> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopicData> topiclist) {
        this.topiclist = topiclist;
    }
}
