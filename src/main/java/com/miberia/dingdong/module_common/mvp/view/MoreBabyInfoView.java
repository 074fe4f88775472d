/*
 * View contract with a no-argument loadData and paired show and dismiss loading calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface MoreBabyInfoView extends MvpView {
    //加载是否能编辑宝宝数据
    void loadData();
    void showLoading();
    void dismissLoading();
}
