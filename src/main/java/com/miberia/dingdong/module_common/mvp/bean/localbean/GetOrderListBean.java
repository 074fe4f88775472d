/*
 * Wraps the list of order rows, each with title, time, what was bought, price, status text and a
 * link, all as strings.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The user's orders.
 */
public class GetOrderListBean {

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<OrderlistBean> orderlist;

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public static class OrderlistBean {

        private String title;//标题
        private String time;//时间
        private String payfor;//购买内容
        private String price;//价格
        /**
         * Rows carry only the status text, not the int code the detail bean has, so list code can
         * show the status but cannot reliably branch on it.
         */
        private String statustext;//状态文字
        /**
         * Rows hold no order number, so this link is the only per-row reference here.
         */
        private String actionurl;//跳转的URL

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPayfor() {
            return payfor;
        }

        public void setPayfor(String payfor) {
            this.payfor = payfor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStatustext() {
            return statustext;
        }

        public void setStatustext(String statustext) {
            this.statustext = statustext;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
