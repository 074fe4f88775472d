/*
 * Declares a void fetch of a user's courses and a void update that sets one course's int status.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeWorkCourseManageInterface
 * @Description:        课程管理  接口
 */
public interface HomeWorkCourseManageInterface {

    void doGetOwnCourse(String bindbaseuserid, boolean isRefresh);
    void doManageOwnCourse(String classidhash, String lessonname, int status);
}
