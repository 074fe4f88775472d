/*
 * Screen callbacks for the payment result page: one order bean to show, plus show and hide calls
 * for the loading and error views.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;

public interface PayResultView extends MvpView {

    void loadData(GetPaymentResultPageBean.OrderBean orderBean);

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

}
