/*
 * Declares one no-argument void page fetch.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MorePointsInterface {
    //我的积分页面
    void doGetMyScorePage();
}
