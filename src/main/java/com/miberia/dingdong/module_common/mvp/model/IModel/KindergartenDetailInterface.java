/*
 * One void fetch keyed by a single hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface KindergartenDetailInterface {
    //获取园所详情
    void doGetKindergartenInfo(String gardenIdHash);
}
