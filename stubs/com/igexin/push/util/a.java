// Stand-in for a Getui push SDK internal (SDK not available here): push utility checks. No quiet time is
// configured, and with no push core there is nothing for the polling task to poll.
package com.igexin.push.util;

public class a {
    /** Whether the given time falls in the configured quiet time: none is configured. */
    public static boolean a(long timeMillis) {
        return false;
    }

    /** Whether the push core may poll now: no push core runs here. */
    public static boolean b() {
        return false;
    }
}
