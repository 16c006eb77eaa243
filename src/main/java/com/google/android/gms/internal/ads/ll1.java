/*
 * Attaches a tm0 target: it gives its Q() result to v0 on the wc1 object, registers two wrappers
 * and the fx0 object through i0 on the stored executor, hands the target to fx0, then maps two
 * message names to fx0's b and a.
 */
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class ll1 {
    private final Executor a;
    private final wc1 c;
    private final fx0 b;

    ll1(
            Executor executor, 
            fx0 listener,
            wc1 registry) {
        this.a = executor;
        this.c = registry;
        this.b = listener;
    }

    public final void a(tm0 messageTarget) {
        // A null target is ignored, with nothing registered.
        if (messageTarget == null) return;

        c.v0(messageTarget.Q());
        c.i0(new hl1(messageTarget), this.a);
        c.i0(new il1(messageTarget), this.a);
        c.i0(b, this.a);

        b.f(messageTarget);

        // Регистрирует обработчики /trackActiveViewUnit и /untrackActiveViewUnit
        messageTarget.j1("/trackActiveViewUnit", (t, args) -> ll1.this.b.b());
        messageTarget.j1("/untrackActiveViewUnit", (t, args) -> ll1.this.b.a());
    }
}
