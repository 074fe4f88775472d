/*
 * Wraps a list of message cells, each with texts, an icon, a time, an int unread count and a link.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The message categories with their unread counts.
 */
public class GetMessageMainpageBean {

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<CellBean> cell;

    public List<CellBean> getCell() {
        return cell;
    }

    public void setCell(List<CellBean> cell) {
        this.cell = cell;
    }

    public static class CellBean {

        private String title;//标题
        private String subtitle;//副标题
        private String icon;//图标
        private String time;//时间
        /**
         * A missing value reads 0, the same as no unread messages, and the two cannot be told
         * apart; negative values are not rejected.
         */
        private int badge;//未读消息数，0为无
        /**
         * Each cell carries its own link, so opening one needs no lookup by title.
         */
        private String actionurl;//跳转的URL

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getBadge() {
            return badge;
        }

        public void setBadge(int badge) {
            this.badge = badge;
        }

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }
    }
}
