/*
 * View contract with a no-argument LoadData and paired show and dismiss loading calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface MoreChangePasswordView extends MvpView {
    void LoadData();

    void showLoading();

    void dismissLoading();
}
