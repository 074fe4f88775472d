/*
 * View contract with a no-argument submitSucceed callback and paired dialog show and dismiss
 * calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface KindergartenInfoErrorCorrectView extends MvpView {
    void submitSucceed();

    void showDialog();

    void dismissDialog();
}
