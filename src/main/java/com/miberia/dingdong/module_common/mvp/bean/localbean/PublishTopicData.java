package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class PublishTopicData {

    private TopicData topic;

    public TopicData getTopic() {
        return topic;
    }

    public void setTopic(TopicData topic) {
        this.topic = topic;
    }
}
