/*
 * Carries two separate lists, menu entries and training records, with nothing in the code linking
 * a MenulistBean to a ListBean. Every record field is a String, so codes such as status, role and
 * satisfaction arrive as text and must be compared with equals rather than ==. Getters return the
 * stored lists themselves, and setters store the given references without copying.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Training records of a month, with the menu shown above them.
 */
public class GetTrainingRecordListBean {

    /**
     * Null when unset; order is kept as set, so display order follows the list.
     */
    private List<MenulistBean> menulist;
    private List<ListBean> list;

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class MenulistBean {

        private String actionurl;//跳转的URL
        private String menuicon;//菜单图标
        private String menuname;//菜单名称

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

        public String getMenuicon() {
            return menuicon;
        }

        public void setMenuicon(String menuicon) {
            this.menuicon = menuicon;
        }

        public String getMenuname() {
            return menuname;
        }

        public void setMenuname(String menuname) {
            this.menuname = menuname;
        }
    }

    public static class ListBean {

        /**
         * An identifier held as text, so equality checks must use equals.
         */
        private String recordid;//记录ID
        /**
         * A String code, so compare it as text: "1".equals(status) matches, while treating it as a
         * number needs parsing first; a value outside the four codes is not rejected here.
         */
        private String status;//状态 "1".."4"
        private String kindergartenid;//园所ID
        private String kindergartenname;//园所名称
        private String name;//培训人
        /**
         * Test with "kinder".equals(role), so that a null role yields false instead of throwing.
         */
        private String role;//角色，"kinder"为园所
        /**
         * Date and time are separate text fields with no format enforced here; joining them for
         * display is left to the caller.
         */
        private String traindate;//培训日期
        private String traintime;//培训时间
        private String areaname;//地区
        private String appraiser;//评价人
        /**
         * Uses the same "1".."4" text coding as status but is kept apart from it; a null value
         * means none was set.
         */
        private String satisfaction;//满意度 "1".."4"
        private String shareactionurl;//分享的URL
        /**
         * Free text; null when nothing was set.
         */
        private String correctinfo;//备注

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getTraindate() {
            return traindate;
        }

        public void setTraindate(String traindate) {
            this.traindate = traindate;
        }

        public String getTraintime() {
            return traintime;
        }

        public void setTraintime(String traintime) {
            this.traintime = traintime;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getAppraiser() {
            return appraiser;
        }

        public void setAppraiser(String appraiser) {
            this.appraiser = appraiser;
        }

        public String getSatisfaction() {
            return satisfaction;
        }

        public void setSatisfaction(String satisfaction) {
            this.satisfaction = satisfaction;
        }

        public String getShareactionurl() {
            return shareactionurl;
        }

        public void setShareactionurl(String shareactionurl) {
            this.shareactionurl = shareactionurl;
        }

        public String getCorrectinfo() {
            return correctinfo;
        }

        public void setCorrectinfo(String correctinfo) {
            this.correctinfo = correctinfo;
        }
    }
}
