/*
 * One void result fetch keyed by an order id string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface PayResultInterface {
    //查看支付结果
    void getPaymentResultPage(String orderid);
}
