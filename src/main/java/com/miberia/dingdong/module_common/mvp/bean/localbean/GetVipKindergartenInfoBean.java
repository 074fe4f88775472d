/*
 * Wraps one InfoBean describing the user's VIP kindergarten: contact name and phone, the garden's
 * name and address, head count, category and the courses in use.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Info of the user's VIP kindergarten.
 */
public class GetVipKindergartenInfoBean {

    /**
     * Null until set, so callers check getInfo() before reading any field.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private String name;//姓名
        private String phone;//电话
        private String kindergardenname;//园所名称
        private String address;//园所地址
        /**
         * Kept as text, so a head count must be parsed; for example Integer.parseInt("25") gives
         * 25, while a null or non-numeric value throws.
         */
        private String count;//人数
        /**
         * A text code, so "1".equals(category) is false for every other value, null included.
         */
        private String category;//园所类别，"1"为合作园所
        /**
         * Each entry is one course as text; null when unset.
         */
        private List<String> courselist;//使用的课程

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }
    }
}
