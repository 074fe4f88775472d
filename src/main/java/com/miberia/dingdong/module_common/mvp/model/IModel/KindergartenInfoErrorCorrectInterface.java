/*
 * One void submission of a remark against one hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface KindergartenInfoErrorCorrectInterface {
    //园所信息纠错
    void doCorrectKindergartenInfo(String kindergartenIdHash, String remark);
}
