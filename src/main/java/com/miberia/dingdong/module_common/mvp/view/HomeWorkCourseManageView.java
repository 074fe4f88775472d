/*
 * View contract for a course screen. It takes a Homework_GetOwnCourseBean through loadData and
 * through loadSuccess, reports failure with no argument, and toggles a load dialog, a load view
 * and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

public interface HomeWorkCourseManageView extends MvpView {
    void loadData(Homework_GetOwnCourseBean getOwnCourseBeanResp);
    /**
     * The dialog is given an int named resId rather than text.
     */
    void showLoadDialog(int resId);
    void hideLoadDialog();
    void loadSuccess(Homework_GetOwnCourseBean getOwnCourseBeanResp);
    void loadFail();
    void showLoadView();
    void hideLoadView();
    void showErrorView();
    void hideErrorView();
}
