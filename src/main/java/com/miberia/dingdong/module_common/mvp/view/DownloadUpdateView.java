/*
 * View contract extending MvpView with two no-argument callbacks, loadData and finishRefresh.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface DownloadUpdateView extends MvpView {

    void loadData();

    void finishRefresh();

}
