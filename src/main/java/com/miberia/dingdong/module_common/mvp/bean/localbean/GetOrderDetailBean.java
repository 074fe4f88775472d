/*
 * Holds one order's detail under a single order object: an int status code with its display text,
 * what was bought and for how long, the price, order number, creation and payment times, payment
 * method and a link. Code and text are separate fields, so the int is the one to branch on and the
 * text the one to show.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * An order's detail; status 100 is unpaid, 101 paid.
 */
public class GetOrderDetailBean {

    /**
     * Null until set; check it before reading any order field.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class OrderBean {

        /**
         * A missing value reads 0, which matches neither the unpaid nor the paid code.
         */
        private int status;//订单状态
        private String statustext;//状态文字
        private String icon;//图标
        private String title;//标题
        private String payfor;//购买内容
        private String livetime;//有效期
        /**
         * Price is text, so no rounding happens here; parsing it as a double brings binary
         * rounding, e.g. 0.1 + 0.2 giving 0.30000000000000004.
         */
        private String price;//价格
        private String onum;//订单号
        private String createtime;//创建时间
        private String paymethod;//支付方式
        /**
         * Nothing here forces payment method or time to be set, so display code must handle null.
         */
        private String paytime;//支付时间
        private String actionurl;//跳转的URL

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatustext() {
            return statustext;
        }

        public void setStatustext(String statustext) {
            this.statustext = statustext;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayfor() {
            return payfor;
        }

        public void setPayfor(String payfor) {
            this.payfor = payfor;
        }

        public String getLivetime() {
            return livetime;
        }

        public void setLivetime(String livetime) {
            this.livetime = livetime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOnum() {
            return onum;
        }

        public void setOnum(String onum) {
            this.onum = onum;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public void setPaymethod(String paymethod) {
            this.paymethod = paymethod;
        }

        public String getPaytime() {
            return paytime;
        }

        public void setPaytime(String paytime) {
            this.paytime = paytime;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
