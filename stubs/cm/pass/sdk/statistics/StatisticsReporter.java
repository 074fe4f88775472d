// Stand-in for the China Mobile one-tap sign-in SDK's StatisticsReporter (statistics host not available
// here): the report goes only to the log.
package cm.pass.sdk.statistics;

import android.content.Context;

import cm.pass.sdk.utils.Logger;

public class StatisticsReporter {
    public static void report(Context context, String sessionId, String s1, String s2, String s3, String appId,
                              String requestTime, String s6, String s7, String s8, String s9, String desc) {
        Logger.debug("StatisticsReporter", "session " + sessionId + ", app " + appId + ": " + desc);
    }
}
