package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         MoreChangePasswordInterface
 * @Description:        Model interface层，获取数据
 */
public interface MoreChangePasswordInterface {
    //修改密码
    void doUpdatePwd(String oldPwd, String newPwd);
}
