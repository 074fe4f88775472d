/*
 * Declares no methods, so it only acts as a marker type.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface CreateKindergartenInterface {
}
