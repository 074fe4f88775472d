/*
 * Adds immersive mode to the hide flags for API 19 when mLevel is 3, on top of the flags the
 * superclass builds.
 */
package com.miberia.dingdong.clients.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.view.View;

@TargetApi(19)
class SystemUiHelperImplKK extends SystemUiHelperImplJB {

    SystemUiHelperImplKK(Activity activity, int level, int flags,
            SystemUiHelper.OnVisibilityChangeListener onVisibilityChangeListener) {
        super(activity, level, flags, onVisibilityChangeListener);
    }

    @Override
    protected int createHideFlags() {
        // Starting from the superclass flags keeps everything lower levels hide.
        int hideFlags = super.createHideFlags();

        // level 3 adds immersive mode; flag bit 2 selects the sticky variant
        if (mLevel == 3) {
            // For example, mFlags 3 has that bit set and gets IMMERSIVE_STICKY, while mFlags 1
            // gets plain IMMERSIVE; other levels add nothing here.
            hideFlags |= (mFlags & 2) != 0 ?
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
        }

        return hideFlags;
    }

}
