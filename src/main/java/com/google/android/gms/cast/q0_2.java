/*
 * Sends L0 with a session id to the i3.e0_2 service, but first rejects a null or empty id by
 * setting a Status with code 2001 directly and skipping the service call.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

final class q0_2 extends i3.g_2 {
    final String c;

    q0_2(r0_2 api, m3.e_2 client, String sessionId) {
        super(client);
        this.c = sessionId;
    }

    @Override
    public final void e(m3.a_2.b_2 anyClient) throws RemoteException {
        m((i3.e0_2) anyClient);
    }

    @Override
    public final void m(i3.e0_2 service) throws RemoteException {
        // TextUtils.isEmpty is true for both null and a zero-length string, so neither reaches L0;
        // the return stops the service call from running after the result is set.
        if (TextUtils.isEmpty(c)) {
            setResult(new Status(2001, "IllegalArgument: sessionId cannot be null or empty", null));
            return;
        }
        try {
            service.L0(c, this);
        } catch (IllegalStateException e) {
            l(2001);
        }
    }
}
