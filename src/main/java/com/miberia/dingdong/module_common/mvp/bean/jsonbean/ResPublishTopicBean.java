/*
 * Extends ResBaseBean with a PublishTopicData payload in data, which stays null until set through
 * setData.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.PublishTopicData;

public class ResPublishTopicBean extends ResBaseBean {
    private PublishTopicData data;

    public PublishTopicData getData() {
        return data;
    }

    public void setData(PublishTopicData data) {
        this.data = data;
    }
}
