/*
 * Declares a single void check operation taking one string code.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface AddBabyBoundInterface {
    void doAddBabyCheck(String inviteCode);
}
