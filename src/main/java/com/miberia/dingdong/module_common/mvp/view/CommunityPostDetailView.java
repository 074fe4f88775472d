/*
 * View contract for a web-backed detail screen. It takes share content and praise state as plain
 * strings, takes a URL to load, and has paired dialog, loading and error calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

import java.util.List;

public interface CommunityPostDetailView extends MvpView {
    /**
     * The share content comes in as separate strings plus a list of URLs rather than as one bean.
     */
    void loadShareData(String title,String text,String imgUrl,List<String> urlArray);
    void initPraiseViewState(String praiseCount, String praiseState);
    void setZanBtnChecked(boolean isChecked);
    void setFavourBtnCheck(boolean isCollect);
    /**
     * These three methods return values, so the view is also queried for its current praise and
     * favour state, not only told what to show.
     */
    boolean getPraiseCheck();
    boolean getFavorCheck();
    boolean isDoParise();
    void showMenuItems();
    void showDailog();
    void dismissDailog();
    void loadUrl(String url);
    void showLoadingView();
    void hideLoadingView();
    void showErrorView();
    void hideErrorView();
}
