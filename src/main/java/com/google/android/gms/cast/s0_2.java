/*
 * Holds the Status that t0_2.b passes in and returns null for both the session id and c(), so
 * callers get only a status from this result.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

final class s0_2 implements c_2.a_2 {
    final Status a;

    s0_2(t0_2 call, Status status) {
        this.a = status;
    }

    @Override
    public final h3.b_2 c() {
        return null;
    }

    @Override
    public final String getSessionId() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return a;
    }
}
