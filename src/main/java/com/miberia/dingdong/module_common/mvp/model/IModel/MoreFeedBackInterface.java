package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         MoreFeedBackInterface
 * @Description:        Model interface层，获取数据
 */

public interface MoreFeedBackInterface {
    //留言提交
    void doLeaveMessage(String content);
}
