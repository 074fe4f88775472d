/*
 * View contract extending MvpView that takes a ChildInfo through LoadData and has paired show and
 * dismiss loading calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ChildInfo;

public interface AddBabyBoundView extends MvpView {
    //加载绑定宝宝数据
    void LoadData(ChildInfo childInfo);

    void showLoading();

    void dismissLoading();
}
