/*
 * Wraps one KindergartenCourseListItemData list as courselist. The getter returns the same list
 * the setter received, so edits made through either reference are shared.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetKindergartenCourseListBean {
    private List<KindergartenCourseListItemData> courselist;

    public List<KindergartenCourseListItemData> getCourselist() {
        return courselist;
    }

    public void setCourselist(List<KindergartenCourseListItemData> courselist) {
        this.courselist = courselist;
    }
}
