/*
 * Carries the reply as nested getter-setter beans with no logic: the reply holds data, data holds
 * list, list holds product rows.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Reply of getCompetitiveProductList and manageCompetitiveProduct: the inherited exeustate status
 * and, under data, the products of one competing company with their prices (as text). A product
 * the user may edit or delete has canedit 1.
 */
public class AddProjectData extends ResBaseBean {

    /**
     * Null until set, and list inside it may be null too, so guard both.
     */
    private ProjectData data;

    public ProjectData getData() {
        return data;
    }

    public void setData(ProjectData data) {
        this.data = data;
    }

    public static class ProjectData {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * The id and the price are held as Strings and read back unchanged; a price must be
             * parsed before any arithmetic.
             */
            private String productid;
            private String productname;
            private String productprice;
            /**
             * A primitive int left unset stays 0, so a row without the value is never 1 and reads
             * as not editable.
             */
            private int canedit;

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

            public int getCanedit() {
                return canedit;
            }

            public void setCanedit(int canedit) {
                this.canedit = canedit;
            }
        }
    }

}
