/*
 * Screen callbacks for the member management page. The page receives a member list bean, switches
 * a loading state, an error state and a blocking dialog on and off, and hears about each member
 * change that succeeded.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;

/**
 * 成员管理模块 的view
 */
public interface MoreVipGardenHomeView extends MvpView {

    void LoadData(GetVipMemberListBean data);

    void showLoading();
    void dismissLoading();

    /**
     *显示 加载对话框
     */
    void showDialog();
    /**
     *隐藏 加载对话框
     */
    void dismissDialog();

    void showError();

    void hideError();

    void doModifySucceed();

    void doSetMasterSucceed();

    void doSetAdminSucceed();

    /**
     * The flag tells the screen whether the removal concerned the current user.
     */
    void doRemoveSucceed(boolean mine);

    void doRemoveGardenSucceed();

    /**
     * 踢出机构成功
     */
    void dismissKindergartenSuccess();

    void finishRefresh();
}
