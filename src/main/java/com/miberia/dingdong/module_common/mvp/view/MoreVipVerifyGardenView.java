/*
 * Screen callbacks for the verification flow: a dialog to show and hide, a result message, and a
 * list of course items.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;

import java.util.List;

public interface MoreVipVerifyGardenView extends MvpView {

    void showDailog();
    void dismissDailog();

    void loadSuccess(String msg);

    void loadCourseList(List<KindergartenCourseListItemData> kindergartenWorkDatas);

}
