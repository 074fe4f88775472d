package com.miberia.dingdong.clients.thirdpartylogin;

import com.miberia.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;

/**
 * What a screen does when a XiaomiLoginManager sign-in runs. All calls come on the main thread.
 */
public interface OnXiaomiLoginListener {

    /** The user signed in; bean is the Xiaomi account's profile. */
    void onXiaomiLogin(XiaomiAccountBeanData bean);

    /** The sign-in started: show a loading state. */
    void onLoadingDailog();

    /** The sign-in ended, however it ended: hide the loading state. */
    void onDismissDailog();
}
