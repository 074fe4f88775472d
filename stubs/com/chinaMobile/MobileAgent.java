// Stand-in for China Mobile's MobileAgent statistics (analytics host not available here): page visits are
// not reported anywhere.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
    public static void onResume(Context context) {
        // no statistics host
    }

    public static void onPause(Context context) {
        // no statistics host
    }
}
