/*
 * View contract with a no-argument updataView callback and paired show and dismiss loading calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface DrawBookDetailCommentInputView extends MvpView {
    void updataView();

    void showLoading();

    void dismissLoading();
}
