// Stand-in for a Getui push SDK internal (SDK not available here): the base of the push core's timer tasks,
// the superclass of the in-tree com.igexin.push.f.b.e. It keeps the task's next due time; no timer runs it.
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

public abstract class h {
    /** Whether the task repeats: it is kept after it runs. */
    protected boolean o;

    private long mDueAt;

    public h(long delayMillis) {
        a(delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Sets the task to run again after the given delay from now. */
    public final void a(long delay, TimeUnit unit) {
        mDueAt = System.currentTimeMillis() + unit.toMillis(delay);
    }

    /** The task's work. */
    protected abstract void a();

    /** The task's type id. */
    public abstract int b();
}
