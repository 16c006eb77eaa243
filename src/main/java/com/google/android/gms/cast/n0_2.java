/*
 * Sends a call carrying an application id and a session id to the i3.e0_2 service through C0,
 * passing null as the third argument and itself as the callback; an IllegalStateException from the
 * service becomes l(2001) instead of escaping.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

final class n0_2 extends t0_2 {
    final String c;
    final String d;

    n0_2(r0_2 api, m3.e_2 client, String applicationId, String sessionId, h3.o_2 relaunchIfRunning) {
        super(client);
        this.c = applicationId;
        this.d = sessionId;
    }

    @Override
    public final void e(m3.a_2.b_2 anyClient) throws RemoteException {
        m((i3.e0_2) anyClient);
    }

    @Override
    public final void m(i3.e0_2 service) throws RemoteException {
        try {
            service.C0(c, d, null, this);
        } catch (IllegalStateException e) {
            l(2001);
        }
    }
}
