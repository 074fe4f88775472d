/*
 * Declares a single void operation that takes five string arguments.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface AddBabyBoundCompleteInterface {
    void addBaby(String name, String gender, String birthday, String avatar,String from);
}
