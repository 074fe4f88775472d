/*
 * Groups two unrelated nested types under an outer class that has no fields of its own: InfoBean,
 * a serializable contact with a sort letter and a checked flag, and ActivitylistBean, one picture
 * address.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * Member info types: a contact picked from the phone book and a garden activity picture.
 */
public class GetVipMemberInfoBean {


    public static class InfoBean implements Serializable {

        /**
         * Changing it breaks reading InfoBean objects serialized with the current value.
         */
        private static final long serialVersionUID = -6087233150392213372L;
        private String name;//姓名
        private String phone;//电话
        /**
         * Held as text, so sorting by it compares strings.
         */
        private String sortLetters;//排序字母
        /**
         * Defaults to false, so a new contact starts unchecked until setChecked(true) is called.
         */
        private boolean checked;//是否选中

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

        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Does not implement Serializable, unlike InfoBean.
     */
    public static class ActivitylistBean {

        private String imageurl;//图片地址

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }
    }
}
