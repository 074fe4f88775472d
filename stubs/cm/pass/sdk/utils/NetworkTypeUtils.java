// Stand-in for the China Mobile one-tap sign-in SDK's NetworkTypeUtils (carrier host not available here):
// "1" when the SIM belongs to China Mobile, "0" otherwise (also with no SIM).
package cm.pass.sdk.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkTypeUtils {
    public static String getNetworkType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator)
                || "46007".equals(operator) || "46008".equals(operator)) {
            return "1";
        }
        return "0";
    }
}
