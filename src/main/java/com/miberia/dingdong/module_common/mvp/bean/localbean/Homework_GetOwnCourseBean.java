/*
 * Lists the user's courses, each with an id, a name and an int selection flag, read through
 * getCourselist().
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * The courses the user can switch on or off for homework.
 */
public class Homework_GetOwnCourseBean {

    /**
     * Null when unset, and returned without copying.
     */
    private List<CourselistBean> courselist;

    public List<CourselistBean> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourselistBean> courselist) {
        this.courselist = courselist;
    }

    public static class CourselistBean {

        private String courseid;//课程ID
        private String coursename;//课程名称
        /**
         * Every value other than 1, including the default 0 when absent, is not the selected
         * value; toggling means calling setIsselected with 1 or 0.
         */
        private int isselected;//是否已选，1为已选

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
        }

        public int getIsselected() {
            return isselected;
        }

        public void setIsselected(int isselected) {
            this.isselected = isselected;
        }
    }
}
