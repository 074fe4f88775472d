/*
 * Wraps the payment parameters returned when an existing order is paid; the outer object carries
 * only the nested OrderBean. It mirrors MakeProductOrderBean field for field but is a separate
 * type. Its package field is spelled packagevalue in lower case, so code using one cannot reuse
 * the other's accessor names.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The payment parameters returned when paying an existing order.
 */
public class PayProductOrderBean {

    /**
     * Null until set, so callers must check it before reading the payment fields.
     */
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Static nested class, so it can be built without an outer instance.
     */
    public static class OrderBean {

        private String ordernumber;//订单号
        private String appid;//应用ID
        private String noncestr;//随机串
        /**
         * package is a Java keyword, so the field uses this name; note the lower-case v, unlike
         * packageValue in the order-creation bean.
         */
        private String packagevalue;//扩展字段
        private String partnerid;//商户号
        private String prepayid;//预支付ID
        private String sign;//签名
        /**
         * Kept as a string, so no numeric conversion or overflow happens here.
         */
        private String timestamp;//时间戳

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public void setPackagevalue(String packagevalue) {
            this.packagevalue = packagevalue;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
