/*
 * View contract for a form screen. It takes a list of KindergartenListItemData and a list of
 * KindergartenCourseListItemData, gets a success message string, and has paired dialog show and
 * dismiss calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

import java.util.List;

public interface CreateKindergartenView extends MvpView {

    void loadSchoolList(List<KindergartenListItemData> entitysKindergartenInfo);

    /**
     * The message arrives as ready text in a String, not as an id.
     */
    void loadSucceed(String message);

    void showDailog();

    void dismissDailog();

    void loadCourseList(List<KindergartenCourseListItemData> courseLitsEntities);

}
