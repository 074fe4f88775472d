/*
 * View contract that takes a GetPersonalZoneBean through loadData and has separate show and hide
 * calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;

public interface MorePersonalZoneView extends MvpView {
    void loadData(GetPersonalZoneBean getPersonalZoneBeanResp);
    void showLoadingView();
    void hideLoadingView();
    void showErrorView();
    void hideErrorView();
}
