// Stand-in for a Getui push SDK internal (SDK not available here; the name is the decompiler's): the push
// connection that the polling task wakes. No push connection exists here, so g() has nothing to do.
package com.igexin.push.d;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void g() {
        // no push connection on this host
    }
}
