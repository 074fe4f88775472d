/*
 * Wraps a list of name-and-phone pairs kept as plain strings, with no check on either value.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Appraisers (contacts) used before, offered when submitting an assessment.
 */
public class GetKindergartenAppraiserListBean {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String appraisername;//评价人姓名
        /**
         * Phone is a string, so leading zeros and symbols survive; it is not validated here.
         */
        private String appraiserphone;//评价人电话

        public String getAppraisername() {
            return appraisername;
        }

        public void setAppraisername(String appraisername) {
            this.appraisername = appraisername;
        }

        public String getAppraiserphone() {
            return appraiserphone;
        }

        public void setAppraiserphone(String appraiserphone) {
            this.appraiserphone = appraiserphone;
        }
    }
}
