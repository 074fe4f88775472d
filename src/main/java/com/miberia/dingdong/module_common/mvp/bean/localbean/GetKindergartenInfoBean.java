/*
 * Holds the details of one kindergarten in a nested KindergartenBean, which in turn holds a list
 * of appraiser entries. Values such as the count and the term fee are kept as strings, so no
 * numeric parsing or validation happens here. None of the three classes overrides equals or
 * hashCode or implements Serializable, so instances compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetKindergartenInfoBean {

    private KindergartenBean kindergarten;

    public KindergartenBean getKindergarten() {
        return kindergarten;
    }

    public void setKindergarten(KindergartenBean kindergarten) {
        this.kindergarten = kindergarten;
    }

    /**
     * A flat record of id, name, location, contact, fee and course fields. Every object field
     * starts null until its setter runs, and setters store their arguments unchanged, so callers
     * must null-check each field they read.
     */
    public static class KindergartenBean {

        private String kindergartenid;
        private String kindergartenname;
        private String address;
        private String usetime;
        /**
         * Kept as text. A caller that needs a number must parse it and handle null or non-numeric
         * values itself.
         */
        private String count;
        private List<String> courselist;
        private List<AppraiserlistBean> appraiserlist;
        private String street;
        private String franchiserphone;
        private String franchisername;
        /**
         * The fee is raw text, paired with the separate symbol string. Nothing here formats or
         * calculates with either one.
         */
        private String termfee;
        private String symbol;
        /**
         * Stored separately from courselist. Nothing here keeps the two lists in step by size or
         * order.
         */
        private List<String> coursecodelist;

        public List<String> getCoursecodelist() {
            return coursecodelist;
        }

        public void setCoursecodelist(List<String> coursecodelist) {
            this.coursecodelist = coursecodelist;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public String getTermfee() {
            return termfee;
        }

        public void setTermfee(String termfee) {
            this.termfee = termfee;
        }

        public String getFranchisername() {
            return franchisername;
        }

        public void setFranchisername(String franchisername) {
            this.franchisername = franchisername;
        }

        public String getFranchiserphone() {
            return franchiserphone;
        }

        public void setFranchiserphone(String franchiserphone) {
            this.franchiserphone = franchiserphone;
        }

        public String getStreet() {
            return street;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public String getKindergartenid() {
            return kindergartenid;
        }

        public void setKindergartenid(String kindergartenid) {
            this.kindergartenid = kindergartenid;
        }

        public String getKindergartenname() {
            return kindergartenname;
        }

        public void setKindergartenname(String kindergartenname) {
            this.kindergartenname = kindergartenname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUsetime() {
            return usetime;
        }

        public void setUsetime(String usetime) {
            this.usetime = usetime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }

        public List<AppraiserlistBean> getAppraiserlist() {
            return appraiserlist;
        }

        public void setAppraiserlist(List<AppraiserlistBean> appraiserlist) {
            this.appraiserlist = appraiserlist;
        }

        /**
         * One appraiser entry: a name, a phone and an int flag.
         */
        public static class AppraiserlistBean {

            private String name;
            private String phone;
            /**
             * This is a primitive int, so an entry whose flag was never set reads as 0 rather than
             * null.
             */
            private int isappraised;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getIsappraised() {
                return isappraised;
            }

            public void setIsappraised(int isappraised) {
                this.isappraised = isappraised;
            }
        }
    }
}
