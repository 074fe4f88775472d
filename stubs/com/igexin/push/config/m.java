// Stand-in for a Getui push SDK internal (SDK not available here): the push configuration; I is the polling
// interval in milliseconds that the polling task reschedules itself with.
package com.igexin.push.config;

import java.util.concurrent.TimeUnit;

public class m {
    public static long I = TimeUnit.HOURS.toMillis(1);
}
