/*
 * Task built on h whose run first calls a with the a_5 delay, which starts at m.I. It then acts
 * only if the com.igexin.push.core.g flags pass, util a.a is false for the current time and util
 * a.b is true. h() registers it while b is unset and applies a_5; i() applies seven days.
 */
package com.igexin.push.f.b;

import com.igexin.push.config.m;
import com.igexin.push.d.b_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class e extends h {
    private long a_5 = m.I;
    private AtomicBoolean b = new AtomicBoolean(false);


    public e() {
        super(TimeUnit.DAYS.toMillis(7));
        this.o = true;
    }

    private void a(long delay) {
        a(delay, TimeUnit.MILLISECONDS);
    }

    public static e g() {
        return f.a;
    }

    @Override
    protected void a() {
        // This call comes first, so it also happens when the checks below fail or return early.
        a(a_5, TimeUnit.MILLISECONDS);
        boolean isQuietTime = com.igexin.push.util.a.a(System.currentTimeMillis());
        if (!com.igexin.push.core.g.l && com.igexin.push.core.g.h && com.igexin.push.core.g.i
                && com.igexin.push.core.g.j && !com.igexin.push.core.g.l && !isQuietTime) {
            if (!com.igexin.push.util.a.b()) {
                return;
            }
            com.igexin.b.a.c.a.b("PollingTimerTask|run = true");

            b_2.a().g();
            com.igexin.push.core.g.C = 100L;
            g.g().h();
        }
    }

    @Override
    public int b() {
        return 20160629;
    }

    public void h() {
        // 只注册一次
        if (!b.get()) {
            com.igexin.b.a.b.c.b().a(this, false, true);
            b.set(true);
        }
        a(a_5);
    }

    public void i() {
        a(TimeUnit.DAYS.toMillis(7), TimeUnit.MILLISECONDS);
    }
}
