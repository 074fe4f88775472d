// Stand-in for a Getui push SDK internal (SDK not available here): the SDK's debug log.
package com.igexin.b.a.c;

import android.util.Log;

public class a {
    public static void b(String msg) {
        Log.d("GetuiSDK", msg);
    }
}
