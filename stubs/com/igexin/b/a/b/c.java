// Stand-in for a Getui push SDK internal (SDK not available here): the SDK's task scheduler. It keeps the
// tasks registered with it; the SDK's timer thread that would run them does not run on this host.
package com.igexin.b.a.b;

import java.util.ArrayList;
import java.util.List;

public class c {
    private static final c INSTANCE = new c();

    private final List<Object> mTasks = new ArrayList<>();

    public static c b() {
        return INSTANCE;
    }

    public synchronized boolean a(Object task, boolean z, boolean z2) {
        if (mTasks.contains(task)) {
            return false;
        }
        return mTasks.add(task);
    }
}
