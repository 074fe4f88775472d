package com.selroria;

import android.app.Activity;

/**
 * The old name of the activity stack; it hands every call on to
 * com.miberia.dingdong.module_common.application.AppManager, so both names share one stack.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        com.miberia.dingdong.module_common.application.AppManager.getAppManager().addActivity(activity);
    }

    public void finishActivity(Activity activity) {
        com.miberia.dingdong.module_common.application.AppManager.getAppManager().finishActivity(activity);
    }
}
