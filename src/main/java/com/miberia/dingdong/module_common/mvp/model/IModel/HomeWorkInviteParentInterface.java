package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeWorkInviteParentInterface
 * @Description:        邀请家长   接口
 */
public interface HomeWorkInviteParentInterface {

    /**
     * Takes only bindbaseuserid. The result of the import is not returned, since the method is
     * void.
     */
    void doImportParent(String bindbaseuserid);
}
