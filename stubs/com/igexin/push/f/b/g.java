// Stand-in for a Getui push SDK internal (SDK not available here): the push core's connection step that the
// polling task triggers. No push connection exists here, so h() has nothing to start.
package com.igexin.push.f.b;

public class g {
    private static final g INSTANCE = new g();

    public static g g() {
        return INSTANCE;
    }

    public void h() {
        // no push core runs on this host
    }
}
