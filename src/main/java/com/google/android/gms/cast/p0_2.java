/*
 * Submits L0 to the i3.e0_2 service with an empty string argument and itself as the callback,
 * while q0_2 issues the same L0 with a caller's session id; an IllegalStateException becomes
 * l(2001).
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

final class p0_2 extends i3.g_2 {
    p0_2(r0_2 api, m3.e_2 client) {
        super(client);
    }

    @Override
    public final void e(m3.a_2.b_2 anyClient) throws RemoteException {
        m((i3.e0_2) anyClient);
    }

    @Override
    public final void m(i3.e0_2 service) throws RemoteException {
        try {
            service.L0("", this);
        } catch (IllegalStateException e) {
            l(2001);
        }
    }
}
