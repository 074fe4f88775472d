package com.miberia.dingdong.clients.view;

import android.annotation.TargetApi;
import android.app.Activity;

/**
 * The Jelly Bean implementation: the ICS flags, the base that the KitKat one adds immersive mode to.
 */
@TargetApi(16)
class SystemUiHelperImplJB extends SystemUiHelperImplICS {

    SystemUiHelperImplJB(Activity activity, int level, int flags,
                         SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }
}
