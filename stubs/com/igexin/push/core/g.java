// Stand-in for a Getui push SDK internal (SDK not available here): the push core's state flags. The push
// core never starts here, so h, i and j (the readiness flags the polling task needs) stay false.
package com.igexin.push.core;

public class g {
    public static boolean h;
    public static boolean i;
    public static boolean j;
    /** Set while polling must not run. */
    public static boolean l;
    /** The delay (ms) the polling task sets after a poll. */
    public static long C;
}
