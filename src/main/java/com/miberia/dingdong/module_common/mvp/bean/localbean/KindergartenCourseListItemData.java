/*
 * Carries one course as an id and name pair with no logic; both start null and are returned
 * exactly as set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A course (subject) a kindergarten can take.
 */
public class KindergartenCourseListItemData {

    /**
     * Kept as a string, so any id format passes through unchanged.
     */
    private String courseid;//课程ID
    private String coursename;//课程名称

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
}
