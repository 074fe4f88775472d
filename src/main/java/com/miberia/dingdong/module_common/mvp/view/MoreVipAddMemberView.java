/*
 * Screen callbacks for a progress dialog and the result of an import.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

/**
 * 更多里面的 添加成员的view
 */
public interface MoreVipAddMemberView extends MvpView {

    void showDialog();

    void dismissDialog();

    /**
     * The import status arrives as a plain string.
     */
    void doImportSucceed(String status);

}
