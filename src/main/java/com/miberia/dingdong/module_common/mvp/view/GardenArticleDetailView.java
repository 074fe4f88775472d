/*
 * View contract for an article detail screen. It takes a GetArticleBasicData for sharing and
 * praise count and state as strings, loads a URL, toggles a dialog, and sets the praise and favour
 * buttons.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;

public interface GardenArticleDetailView extends MvpView {
    void loadShareData(GetArticleBasicData getArticleBasicDataBeanResp);

    void initPraiseViewState(String praiseCount, String praiseState);

    void showMenuItems();

    void showDailog();

    void dismissDailog();

    void loadUrl(String url);

    void setZanBtnChecked(boolean isChecked);

    void setFavourBtnCheck(boolean isCollect);

    /**
     * These three return values, so the view is also queried for its current button state.
     */
    boolean getPraiseCheck();

    boolean getFavorCheck();

    boolean isDoParise();
}
