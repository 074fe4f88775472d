/*
 * Wraps one list of CourselistItem as courselist. If the field is never set it stays null, so
 * callers must check it before use.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetCourseListData {
    private List<CourselistItem> courselist;

    public List<CourselistItem> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<CourselistItem> courselist) {
        this.courselist = courselist;
    }
}
