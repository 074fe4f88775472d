/*
 * View contract extending MvpView: it takes a SysLoginBabylistBean through loadData and has paired
 * show and dismiss loading calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;

public interface AddBabyBoundCompleteView extends MvpView {
    void loadData(SysLoginBabylistBean babysBean);

    void showLoading();

    void dismissLoading();
}
