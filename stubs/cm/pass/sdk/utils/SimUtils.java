// Stand-in for the China Mobile one-tap sign-in SDK's SimUtils (carrier host not available here): this host
// has no SIM card.
package cm.pass.sdk.utils;

public class SimUtils {
    public static boolean isSimReady() {
        return false;
    }
}
