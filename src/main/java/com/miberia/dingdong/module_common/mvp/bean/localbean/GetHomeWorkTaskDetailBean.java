/*
 * Holds one homework task under a single homework object: its text, subject, picture, two links
 * and two lists of names with times. The finished and unfinished lists share one element type, so
 * an entry can move between them without conversion and both can be drawn with the same row code.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A homework task's detail with who finished it and who did not.
 */
public class GetHomeWorkTaskDetailBean {

    /**
     * Null until set; every read of the task goes through this one object, so check it before
     * calling its getters.
     */
    private HomeworkBean homework;

    public HomeworkBean getHomework() {
        return homework;
    }

    public void setHomework(HomeworkBean homework) {
        this.homework = homework;
    }

    public static class HomeworkBean {

        private String title;//标题
        private String summary;//简介
        private String subject;//科目
        private String image;//图片
        /**
         * Two separate links, one for assigning and one for details; they are independent strings,
         * and either may be null.
         */
        private String assignactionurl;//布置的URL
        private String detailactionurl;//详情的URL
        /**
         * Both lists use finishedlistBean, even for unfinished entries; the list an entry sits in,
         * not the entry itself, says whether it is done.
         */
        private List<finishedlistBean> finishedlist;//已完成
        private List<finishedlistBean> unfinishedlist;//未完成

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAssignactionurl() {
            return assignactionurl;
        }

        public void setAssignactionurl(String assignactionurl) {
            this.assignactionurl = assignactionurl;
        }

        public String getDetailactionurl() {
            return detailactionurl;
        }

        public void setDetailactionurl(String detailactionurl) {
            this.detailactionurl = detailactionurl;
        }

        public List<finishedlistBean> getFinishedlist() {
            return finishedlist;
        }

        public void setFinishedlist(List<finishedlistBean> finishedlist) {
            this.finishedlist = finishedlist;
        }

        public List<finishedlistBean> getUnfinishedlist() {
            return unfinishedlist;
        }

        public void setUnfinishedlist(List<finishedlistBean> unfinishedlist) {
            this.unfinishedlist = unfinishedlist;
        }

        /**
         * It is the element type of both lists, so renaming it touches both fields and their
         * accessors.
         */
        public static class finishedlistBean {

            private String name;//姓名
            private String time;//时间

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
