/*
 * View contract that takes four UserOuterAccountListData entries, one per parameter, updates a
 * single entry by index, and has loading show and dismiss calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;

public interface MoreBindSocialAccountView extends MvpView {
    //加载所有数据
    void loadData(UserOuterAccountListData wechat, UserOuterAccountListData qq, UserOuterAccountListData mici, UserOuterAccountListData dingdong);
    //更新第index条数据
    void setData(int index);

    /**
     * Overloaded: this form takes a message string, and the next one takes none.
     */
    void showLoading(String msgWaitingForLogin);

    void showLoading();

    void dissmissLoading();
}
