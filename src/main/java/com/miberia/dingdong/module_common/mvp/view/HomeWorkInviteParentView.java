/*
 * View contract with a doImportSucceed callback that takes a message string, plus paired dialog
 * show and dismiss calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface HomeWorkInviteParentView extends MvpView {
    void doImportSucceed(String msgSaveCivilizationCheckSuccess);

    void showDialog();

    void dismissDialog();
}
