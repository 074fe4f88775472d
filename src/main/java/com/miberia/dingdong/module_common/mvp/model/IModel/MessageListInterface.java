/*
 * One void paged fetch by user id, page number and refresh flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MessageListInterface {
    //消息列表
    void doGetMessageList(String userId, int pageNum, boolean isRefresh);
}
