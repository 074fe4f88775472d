/*
 * Screen callbacks for the theme reward page: one reward list bean to show, plus show and hide
 * calls for the loading and error views.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;

/**
 * 主题活动奖励的view
 */
public interface ThemeGameRewardView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetThemeRewardListBean data);

}
