/*
 * Decoded reply to the kindergarten-verification calls: the outer class adds only data to the
 * inherited status, VipDataBean holds the review state and the phone controls, and its nested
 * InfoBean holds the kindergarten as the user submitted it. Each accessor only stores or returns
 * its field, with no checks or conversion. A key missing from the reply leaves an int field at
 * Java's default 0 and a reference at null, and for status and userphoneisedit that 0 is itself a
 * meaningful code.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Reply of getAuthKindergartenInfo, KindergardenAuthApply and KindergardenAuthenticationForMaster:
 * the inherited exeustate status and, under data, the state of the user's kindergarten
 * verification (status 0 refused, 1 under review, 2 approved), whether the phone may be edited
 * (userphoneisedit 0 = locked), the refusal reason, a link, and the kindergarten as submitted
 * (category 1 = cooperating kindergarten).
 */
public class VipVerifyFGardenBean extends ResBaseBean {

    /**
     * Stays null until set, so a reply without a data object makes getData() return null; check it
     * before reading status or info.
     */
    private VipDataBean data;

    public VipDataBean getData() {
        return data;
    }

    public void setData(VipDataBean data) {
        this.data = data;
    }

    public static class VipDataBean {

        /**
         * A missing status keeps the int default 0, which is the refused code, so an incomplete
         * reply reads as refused rather than unknown.
         */
        private int status;
        private String userphone;
        /**
         * As with status, a missing value leaves 0, which means locked, so the phone stays locked
         * unless the reply sends another value.
         */
        private int userphoneisedit;
        private String refusereason;
        private String actionurl;
        /**
         * Null when the reply carries no kindergarten, even if status is set.
         */
        private InfoBean info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserphone() {
            return userphone;
        }

        public void setUserphone(String userphone) {
            this.userphone = userphone;
        }

        public int getUserphoneisedit() {
            return userphoneisedit;
        }

        public void setUserphoneisedit(int userphoneisedit) {
            this.userphoneisedit = userphoneisedit;
        }

        public String getRefusereason() {
            return refusereason;
        }

        public void setRefusereason(String refusereason) {
            this.refusereason = refusereason;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * Only 1 has a stated meaning; a missing category reads as 0.
             */
            private int category;
            private String name;
            private String kindergardenname;
            private String address;
            /**
             * Kept as text, not a number, so any arithmetic on it needs parsing by the caller.
             */
            private String count;
            /**
             * Null, not an empty list, when the key is absent.
             */
            private List<String> courselist;

            public int getCategory() {
                return category;
            }

            public void setCategory(int category) {
                this.category = category;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getKindergardenname() {
                return kindergardenname;
            }

            public void setKindergardenname(String kindergardenname) {
                this.kindergardenname = kindergardenname;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            /**
             * Returns the stored list itself, so changes made through it show up in this bean.
             */
            public List<String> getCourselist() {
                return courselist;
            }

            public void setCourselist(List<String> courselist) {
                this.courselist = courselist;
            }
        }
    }

}
