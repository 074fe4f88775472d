/*
 * View contract with paired dialog show and dismiss calls, a no-argument submitSucceed callback,
 * and a loadData that takes a GetFeedbackTempletListBean.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetFeedbackTempletListBean;

public interface AssessFeedbackView extends MvpView {
    void showDialog();
    void dismissDialog();
    void submitSucceed();
    void loadData(GetFeedbackTempletListBean opinionBean);
}
