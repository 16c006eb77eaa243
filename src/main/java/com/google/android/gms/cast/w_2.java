/*
 * Listener that forwards four callbacks (c, zzc, g and j) to the static k_2 methods x, w, y and z,
 * one call each, with no arguments but the owner.
 */
package com.google.android.gms.cast;

import java.util.List;

final class w_2 implements i3.m_2 {
    final k_2 a;

    w_2(k_2 owner) {
        this.a = owner;
    }

    @Override
    public final void c() {
        k_2.x(a);
    }

    /**
     * The pairing is not alphabetical: zzc goes to w, while c goes to x.
     */
    @Override
    public final void zzc() {
        k_2.w(a);
    }

    @Override
    public final void g() {
        k_2.y(a);
    }

    @Override
    public final void j() {
        k_2.z(a);
    }

    /**
     * This and the seven callbacks below have empty bodies, so those events are dropped here.
     */
    @Override
    public final void a0(int[] trackList) { }

    @Override
    public final void h(List oldItemIds, List newItemIds, int position) { }

    @Override
    public final void zza() { }

    @Override
    public final void a(MediaError error) { }

    @Override
    public final void b(h_2[] removers) { }

    @Override
    public final void d(int[] items) { }

    @Override
    public final void f(int[] items) { }

    @Override
    public final void e(int[] from_array, int to) { }
}
