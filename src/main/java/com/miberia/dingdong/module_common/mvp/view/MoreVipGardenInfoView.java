/*
 * Screen callbacks for the organisation info page: one bean to display, plus paired show and hide
 * calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;

/**
 * vip 我的机构的view
 */
public interface MoreVipGardenInfoView extends MvpView {

    void LoadData(GetVipKindergartenInfoBean data);

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

}
