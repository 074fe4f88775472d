// Stand-in for MobSDK (Mob's SDK base, host not available here): keeps the application context it is
// initialised with.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
