// Stand-in for the China Mobile one-tap sign-in SDK's NetUtils (carrier host not available here): network
// state from the platform's ConnectivityManager; failure reports go only to the log.
package cm.pass.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {
    /**
     * How a sign-in can go out: "-1" no network, "3" over mobile data (gateway), "4" over another network
     * such as Wi-Fi (by SMS).
     */
    public static String getOperatorType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "3" : "4";
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** null becomes "", other text is trimmed. */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    public static void reportLoginFailure(Context context, String appId, String appKey, String message,
                                          int loginType) {
        Logger.info("NetUtils", "login failure (app " + appId + ", type " + loginType + "): " + message);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
