/*
 * Request that, when m runs, passes n()'s value and the stored track id array to k on the object
 * returned by k_2.u(owner).
 */
package com.google.android.gms.cast;

final class v_2 extends h0_2 {
    final k_2 g;
    final long[] f;

    v_2(
            k_2 owner, 
            m3.e_2 resultHolder, 
            long[] trackIds) {
        super(owner, resultHolder);
        
        this.g = owner;
        this.f = trackIds;
    }

    @Override
    protected final void m(i3.e0_2 requestContext) {
        k_2.u(g).k(n(), this.f);
    }
}
