/*
 * Screen callbacks for sending a picture: a dialog, with or without a message, and a success call.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;

public interface VoteSendPicView extends MvpView {

    void showDialog();

    void dismissDialog();

    void showDialog(String msg);

    void loadAddDIYWorkPhoto();
}
