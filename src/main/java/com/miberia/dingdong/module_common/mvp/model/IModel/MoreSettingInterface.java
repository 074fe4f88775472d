package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         MoreSettingInterface
 * @Description:        Model interface层，获取数据
 */

public interface MoreSettingInterface {
    //退出登录
    void doSysLogout();
}
