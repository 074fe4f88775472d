/*
 * View contract that takes three separate beans: a GetLiveProgramPageBean, a MakeProductOrderBean
 * and a PlayLiveProgramBean, each through its own load call.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PlayLiveProgramBean;

public interface LiveVideoView extends MvpView {
    void loadGetData(GetLiveProgramPageBean getLiveProgramPageBean);

    void loadOrderData(MakeProductOrderBean makeProductOrderBean);

    void loadPlayData(PlayLiveProgramBean playLiveProgramBean);

    void showLoading();

    void dismissLoading();

    void showErrorView();

    void hideErrorView();

    /**
     * Besides the loading pair above, a load view and an error view each have their own show and
     * hide calls.
     */
    void showLoadView();

    void hideLoadView();
}
