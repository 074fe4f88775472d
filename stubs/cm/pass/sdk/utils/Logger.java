// Stand-in for the China Mobile one-tap sign-in SDK's Logger (SDK not available here): writes to logcat.
package cm.pass.sdk.utils;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
