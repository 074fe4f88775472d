/*
 * Picks the system UI visibility flags for API 14 from mLevel: level 2 and above also hide the
 * navigation bar, and lower levels only dim the bars with low profile.
 */
package com.miberia.dingdong.clients.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

@TargetApi(14)
class SystemUiHelperImplICS extends SystemUiHelperImplHC {

    SystemUiHelperImplICS(Activity activity, int level, int flags,
                          SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    protected int createTestFlags() {
        // For example, mLevel 2 tests HIDE_NAVIGATION, while mLevel 1 tests LOW_PROFILE.
        return (mLevel >= 2) ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }

    @Override
    protected int createHideFlags() {
        int hideFlags = (mLevel >= 2) ?
                View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                : View.SYSTEM_UI_FLAG_LOW_PROFILE;
        return hideFlags;
    }

    @Override
    protected int createShowFlags() {
        // Returns zero, so the shown state sets none of the bits used for hiding.
        return 0;
    }

}
