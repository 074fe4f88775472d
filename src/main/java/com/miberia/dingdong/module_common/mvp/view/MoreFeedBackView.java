/*
 * View contract with a no-argument FinishActivity callback and paired show and dismiss loading
 * calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface MoreFeedBackView extends MvpView {
    void FinishActivity();

    void showLoading();

    void dismissLoading();
}
