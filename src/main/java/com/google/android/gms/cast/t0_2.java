/*
 * Base for service calls whose failure result is an s0_2 built from the Status passed to b;
 * subclasses supply m, which makes the call on the i3.e0_2 service.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

abstract class t0_2 extends i3.v_2 {
    public t0_2(m3.e_2 client) {
        super(client);
    }

    @Override
    public final m3.i_2 b(Status status) {
        return new s0_2(this, status);
    }

    public abstract void m(i3.e0_2 service) throws RemoteException;
}
