/*
 * View contract for a record form. It takes a GetTrainingBasicInfoBean and a course list, reports
 * success with a message string, and toggles a dialog, a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingBasicInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;

import java.util.List;

public interface CreateTrainingRecordView extends MvpView {

    void showDailog();

    void dismissDailog();

    void loadSucceed(String msgSaveCivilizationCheckSuccess);

    void loadInfo(GetTrainingBasicInfoBean getTrainingBasicInfoBeanResp);

    void loadCourseList(List<KindergartenCourseListItemData> entities_kindergarten_courseList);

    /**
     * The loading and error pairs are separate from the dialog pair above, so an implementation
     * toggles each of the three on its own.
     */
    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();
}
