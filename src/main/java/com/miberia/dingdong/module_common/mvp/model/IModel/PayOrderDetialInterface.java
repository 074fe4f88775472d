/*
 * Declares three void operations on one order id string: fetch details, cancel and pay, with the
 * price passed as a string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface PayOrderDetialInterface {
    //获取需支付订单详情
    void getOrderDetail(String orderid);
    //取消商品订单
    void cancelProductOrder(String orderid);
    //支付商品订单
    void payProductOrder(String orderid, String payway,String price);
}
