/*
 * One no-argument void operation, so any result must reach callers some other way.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface  BaseWebViewInterface {

    //登录验证-获取当前登录用户的UDID
    void doGetUDIDByUserid();
}
