/*
 * Screen callbacks for the list of members awaiting review, with loading, error and dialog states.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;

/**
 * 待审核成员的view
 */
public interface MoreVipMemberReviewView extends MvpView {

    void LoadData(GetUnauthenticatedVipMemberListBean data);

    void showLoading();

    void dismissLoading();

    void showError();

    void hideError();

    /**
     *显示加载对话框
     */
    void showDialog();
    /**
     *隐藏加载对话框
     */
    void dismissDialog();

    /**
     * Carries a message along with the adapter position of the row the result belongs to.
     */
    void loadSuccess(String msg, int adapterPosition);

}
