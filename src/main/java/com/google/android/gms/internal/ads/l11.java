/*
 * Result callback: success calls I(true) on n11.b(owner), failure calls I(false).
 */
package com.google.android.gms.internal.ads;

final class l11 implements xg3 {
    final n11 a;

    l11(n11 owner) {
        this.a = owner;
    }

    @Override
    public final void c(Object result) {
        // The cast throws ClassCastException before I(true) runs if the result is not a pb0.
        pb0 response = (pb0) result;
        n11.b(this.a).I(true);
    }

    @Override
    public final void zza(Throwable throwable) { // Исключение не обрабатывается
        n11.b(this.a).I(false);
    }
}
