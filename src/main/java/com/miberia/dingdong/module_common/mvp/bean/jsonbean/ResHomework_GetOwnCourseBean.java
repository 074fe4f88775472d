package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

/**
 * Reply of homework_GetOwnCourse, getParentOwnCourse, homework_ManageOwnCourse: the inherited
 * exeustate status and a Homework_GetOwnCourseBean under data.
 */
public class ResHomework_GetOwnCourseBean extends ResBaseBean {

    private Homework_GetOwnCourseBean data;

    public Homework_GetOwnCourseBean getData() {
        return data;
    }

    public void setData(Homework_GetOwnCourseBean data) {
        this.data = data;
    }

}
