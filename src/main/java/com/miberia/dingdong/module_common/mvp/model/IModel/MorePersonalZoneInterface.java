package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         MorePersonalZoneInterface
 * @Description:        Model interface层，获取数据
 */
public interface MorePersonalZoneInterface {

    //个人NFC 切换（单账号模式 可切换到单机多账号模式 或个人信息）
    void doGetPersonalZone(String nfcCode);
}
