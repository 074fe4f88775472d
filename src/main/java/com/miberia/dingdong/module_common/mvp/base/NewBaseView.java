/*
 * Views receive successful results through getDataSuccess, tagged with the name of the method that
 * produced them.
 */
package com.miberia.dingdong.module_common.mvp.base;

/**
 * V层的返回基类
 */
public interface NewBaseView {
   void getDataSuccess(Object data, String methodName);
}
