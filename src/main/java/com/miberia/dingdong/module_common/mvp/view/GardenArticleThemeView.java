/*
 * View contract that takes a GetThemePageData through loadData and has separate show and hide
 * calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemePageData;

public interface GardenArticleThemeView extends MvpView {
    void loadData(GetThemePageData getThemePageDataBeanResp);

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();
}
