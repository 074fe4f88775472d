// Stand-in for the com.ego.shadow SDK (its remote, app-id-keyed service is not available here): nothing is
// fetched or shown; the app's launch activity starts as usual.
package com.ego.shadow;

import android.content.Context;

public class Shadow {
    public static void setNomalDrawable(int drawableRes) {
        // nothing to show without the service
    }

    public static void init(Context context, String appId, Class<?> launchActivity) {
        // no service to register with
    }
}
