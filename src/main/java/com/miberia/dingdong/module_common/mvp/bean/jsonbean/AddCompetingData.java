/*
 * Carries the reply as nested getter-setter beans with no logic: the reply holds data, data holds
 * list, list holds rows. Every value reads back exactly as it was last set.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Reply of getKindergartenCompetitiveProductList: the inherited exeustate status and, under data,
 * the competing products recorded for a kindergarten (company, product, price and service count).
 * Rows the user adds on the screen are marked thisNew until they are submitted.
 */
public class AddCompetingData extends ResBaseBean {

    /**
     * Null until set, so callers must check it before reaching the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when never set, which is not the same as an empty list; guard both before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Every field here, the ids and the amounts alike, is a String, so price and service
             * count are text and must be parsed before any arithmetic.
             */
            private String companyid;
            private String companyname;
            private String productid;
            private String productname;
            private String productprice;
            private String servicetimes;
            /**
             * Set only on the device for a row not yet submitted; the server never sends it.
             */
            private boolean thisNew;

            /**
             * Leaves every field null and thisNew false, the state a row has when filled from a
             * server reply.
             */
            public ListBean() {
            }

            /**
             * Fills a whole row in one call, for instance a row the user adds with thisNew true.
             * The arguments are stored as given, with nothing checked, trimmed or copied.
             */
            public ListBean(String companyid, String companyname, String productid,
                            String productname, String productprice, String servicetimes,
                            boolean thisNew) {
                this.companyid = companyid;
                this.companyname = companyname;
                this.productid = productid;
                this.productname = productname;
                this.productprice = productprice;
                this.servicetimes = servicetimes;
                this.thisNew = thisNew;
            }

            public String getCompanyid() {
                return companyid;
            }

            public void setCompanyid(String companyid) {
                this.companyid = companyid;
            }

            public String getCompanyname() {
                return companyname;
            }

            public void setCompanyname(String companyname) {
                this.companyname = companyname;
            }

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getProductprice() {
                return productprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public String getServicetimes() {
                return servicetimes;
            }

            public void setServicetimes(String servicetimes) {
                this.servicetimes = servicetimes;
            }

            public boolean isThisNew() {
                return thisNew;
            }

            public void setThisNew(boolean thisNew) {
                this.thisNew = thisNew;
            }
        }
    }

}
