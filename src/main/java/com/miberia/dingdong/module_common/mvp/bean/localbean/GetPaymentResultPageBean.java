/*
 * Wraps the payment result page data as one nested order, read through getOrder().getPrice();
 * getOrder() returns null until an order is set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The payment result page: the paid order's price.
 */
public class GetPaymentResultPageBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        /**
         * Kept as a String exactly as received, so it must be parsed before any arithmetic.
         */
        private String price;//价格

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
