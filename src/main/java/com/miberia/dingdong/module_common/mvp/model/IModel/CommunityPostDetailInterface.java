/*
 * Declares three void operations on a topic, each taking the topic id string first; two also take
 * an operation type string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 * @ClassName:         CommunityPostDetailInterface
 * @Description:         社区帖子详情接口
 */

public interface CommunityPostDetailInterface {


    void doCollection(String topicid, String operatetype);
    void doPraise(String topicid, String operatetype);
    void doGetPostBasicData(String topicid);
}
