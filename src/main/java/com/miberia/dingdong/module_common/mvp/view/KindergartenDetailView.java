/*
 * View contract that takes a GetKindergartenInfoBean through loadData and has separate show and
 * hide calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenInfoBean;

public interface KindergartenDetailView extends MvpView {
    void loadData(GetKindergartenInfoBean getKindergartenInfoBeanResp);
    void showLoadingView();
    void hideLoadingView();
    void showErrorView();
    void hideErrorView();

}
