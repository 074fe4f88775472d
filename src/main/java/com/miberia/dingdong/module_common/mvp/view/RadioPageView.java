/*
 * Screen callbacks for the radio home page: loading and error views, the end of a refresh, a play
 * toggle, and one call that delivers every section at once.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageBannerData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageModuleData;
import com.miberia.dingdong.module_common.player.PlayState;

import java.util.List;

public interface RadioPageView extends MvpView {

    void showLoadingView();

    void finishRefresh();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    /**
     * Banners, menu entries, modules and albums arrive together with two strings, a statistics
     * message and a playing tip, so every section of the page is filled by a single call.
     */
    void LoadData(List<RadioPageBannerData> bannerDatas,
                  List<RadioPageMenuData> menuDatas,
                  List<RadioPageModuleData> moduleDatas,
                  List<RadioPageAlbumData> albumDatas,
                  String statisticsMsg,
                  String playingTip);

    void updatePlayToggle(PlayState state);
}
