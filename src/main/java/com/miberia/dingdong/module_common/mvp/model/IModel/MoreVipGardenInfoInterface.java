/*
 * One void fetch keyed by one kindergarten hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MoreVipGardenInfoInterface {
    //获取vip园所图片
    void doGetVipKindergartenInfo(String kindergartenIdHash);
}
