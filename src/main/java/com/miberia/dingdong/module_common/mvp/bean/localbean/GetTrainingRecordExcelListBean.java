/*
 * Lists generated training-record Excel files, where each ListBean names one file and carries its
 * own list of actions, each action a title with a jump URL. Callers read getList() and then each
 * entry's getActions(), and either list may be null.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Generated training-record Excel files, each with its actions.
 */
public class GetTrainingRecordExcelListBean {

    /**
     * The stored reference is returned as is, so edits to the returned list change this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String recordid;//文件ID
        private String filename;//文件名
        /**
         * Kept as text with no parsing here, so sorting by it follows string order unless it is
         * converted first.
         */
        private String time;//生成时间
        /**
         * Null when unset, and possibly empty when a file offers no actions.
         */
        private List<ActionsBean> actions;//操作

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<ActionsBean> getActions() {
            return actions;
        }

        public void setActions(List<ActionsBean> actions) {
            this.actions = actions;
        }

        public static class ActionsBean {

            private String title;//操作名称
            private String actionurl;//跳转的URL

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }
        }
    }
}
