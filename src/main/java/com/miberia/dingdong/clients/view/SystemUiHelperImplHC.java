/*
 * Keeps the activity, level, flags and visibility listener passed in as final package-visible
 * fields and supplies the system UI visibility flags used to show, hide and test for hidden bars.
 */
package com.miberia.dingdong.clients.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

/**
 * The base implementation: dims the system bars (low profile) to hide them.
 */
@TargetApi(11)
class SystemUiHelperImplHC {
    final Activity mActivity;
    final int mLevel;
    final int mFlags;
    final SystemUiHelper.OnVisibilityChangeListener mOnVisibilityChangeListener;

    SystemUiHelperImplHC(Activity activity, int level, int flags,
                         SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        mActivity = activity;
        mLevel = level;
        mFlags = flags;
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    protected int createShowFlags() {
        return View.STATUS_BAR_VISIBLE;
    }

    protected int createHideFlags() {
        return View.STATUS_BAR_HIDDEN;
    }

    /**
     * Returns the same flag as createHideFlags.
     */
    protected int createTestFlags() {
        return View.STATUS_BAR_HIDDEN;
    }
}
