package com.miberia.dingdong.clients.thirdpartylogin;

import java.util.HashMap;

/**
 * What a screen does when a LoginApi sign-in runs. All calls come on the main thread.
 */
public interface OnLoginListener {

    /**
     * The user signed in on the ShareSDK platform named platform; res is the user info the
     * platform sent (WeChat's carries "unionid"). The account is in ShareSDK.getPlatform(platform)
     * .getDb(). The return value is not used.
     */
    boolean onLogin(String platform, HashMap<String, Object> res);

    /** The sign-in started: show a loading state. */
    void onLoadingDailog();

    /** The sign-in ended, however it ended: hide the loading state. */
    void onDismissDailog();
}
