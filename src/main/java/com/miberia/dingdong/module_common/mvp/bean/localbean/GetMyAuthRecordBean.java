/*
 * Wraps a list of authentication requests, each holding the applicant's name and phone, the
 * kindergarten's name and address, a review status, an owner flag and a refusal reason, all as
 * strings.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The user's VIP kindergarten authentication requests.
 */
public class GetMyAuthRecordBean {

    private List<AuthlistBean> authlist;

    public List<AuthlistBean> getAuthlist() {
        return authlist;
    }

    public void setAuthlist(List<AuthlistBean> authlist) {
        this.authlist = authlist;
    }

    public static class AuthlistBean {

        private String name;//姓名
        private String phone;//电话
        private String kindergardenname;//园所名称
        private String address;//园所地址
        /**
         * Status is a string, so compare with equals, e.g. "0".equals(status), which also copes
         * with null without throwing.
         */
        private String status;//审核状态，"0"为审核中
        /**
         * A string here, while the similarly named flag in the DIY image bean is an int, so the
         * two need different comparisons.
         */
        private String isowner;//是否是本人提交
        /**
         * Nothing here ties it to status, so readers must handle null whatever the status is.
         */
        private String refusereason;//拒绝原因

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIsowner() {
            return isowner;
        }

        public void setIsowner(String isowner) {
            this.isowner = isowner;
        }

        public String getRefusereason() {
            return refusereason;
        }

        public void setRefusereason(String refusereason) {
            this.refusereason = refusereason;
        }
    }
}
