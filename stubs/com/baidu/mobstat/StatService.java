// Stand-in for Baidu's statistics StatService (analytics host not available here; the served mtj-sdk jar
// lacks the Context overloads the code calls): page visits are not reported anywhere.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;

public class StatService {
    public static void onResume(Activity activity) {
        // no statistics host
    }

    public static void onPause(Activity activity) {
        // no statistics host
    }

    public static void onResume(Context context) {
        // no statistics host
    }

    public static void onPause(Context context) {
        // no statistics host
    }
}
