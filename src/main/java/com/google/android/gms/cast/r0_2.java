/*
 * Implements c_2.b_2 on top of an m3.e_2 client. The getters and the void setters fetch the
 * i3.e0_2 with client.h(i3.k_2.a) and call it directly. The methods that return m3.f_2 instead
 * build a call object (o0_2, l0_2, m0_2, q0_2, p0_2 or n0_2) and pass it to client.g. The void
 * methods turn a RemoteException into an IOException.
 */
package com.google.android.gms.cast;

import android.os.RemoteException;

import java.io.IOException;

public final class r0_2 implements c_2.b_2 {
    public r0_2() {
    }

    @Override
    public final String a(m3.e_2 client) {
        // The lookup result is cast to i3.e0_2, so it must be of that type or a ClassCastException
        // follows; the same holds for every direct call below.
        return ((i3.e0_2) client.h(i3.k_2.a)).c1();
    }

    @Override
    public final m3.f_2 b(m3.e_2 client) {
        return client.g(new o0_2(this, client));
    }

    @Override
    public final m3.f_2 c(m3.e_2 client, String sessionId, String joinOptions) {
        return client.g(new l0_2(this, client, sessionId, joinOptions));
    }

    @Override
    public final void d(m3.e_2 client, String namespace, c_2.e_2 eventCallback) throws IOException {
        try {
            ((i3.e0_2) client.h(i3.k_2.a)).I0(namespace, eventCallback);
        } catch (RemoteException e) {
            // The RemoteException is replaced by an IOException with the fixed message "service
            // error", and the original exception is not attached as its cause.
            throw new IOException("service error");
        }
    }

    @Override
    public final double e(m3.e_2 client) {
        return ((i3.e0_2) client.h(i3.k_2.a)).V0();
    }

    @Override
    public final void f(m3.e_2 client, double level) throws IOException {
        // Uses the same conversion from RemoteException to IOException as d.
        try {
            ((i3.e0_2) client.h(i3.k_2.a)).K0(level);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final m3.f_2 g(m3.e_2 client) {
        // g and l share p: g sends a null application id and l sends the caller's, and both leave
        // the session id null.
        return p(client, null, null, null);
    }

    @Override
    public final m3.f_2 l(m3.e_2 client, String applicationId) {
        return p(client, applicationId, null, null);
    }

    @Override
    public final h3.b_2 n(m3.e_2 client) {
        return ((i3.e0_2) client.h(i3.k_2.a)).W0();
    }

    @Override
    public final boolean o(m3.e_2 client) {
        return ((i3.e0_2) client.h(i3.k_2.a)).N0();
    }

    @Override
    public final void h(m3.e_2 client, boolean muted) throws IOException {
        try {
            ((i3.e0_2) client.h(i3.k_2.a)).J0(muted);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final m3.f_2 i(m3.e_2 client, String applicationId, h3.e_2 eventCallback) {
        return client.g(new m0_2(this, client, applicationId, eventCallback));
    }

    @Override
    public final m3.f_2 j(m3.e_2 client, String sessionId) {
        return client.g(new q0_2(this, client, sessionId));
    }

    @Override
    public final void k(m3.e_2 client, String namespace) throws IOException {
        try {
            ((i3.e0_2) client.h(i3.k_2.a)).F0(namespace);
        } catch (RemoteException e) {
            throw new IOException("service error");
        }
    }

    @Override
    public final m3.f_2 m(m3.e_2 client) {
        return client.g(new p0_2(this, client));
    }

    public final m3.f_2 p(m3.e_2 client, String applicationId,
            String sessionId, h3.o_2 relaunchIfRunning) {
        // Builds an n0_2 with the given application and session ids, and, like the other
        // asynchronous methods, hands the call object to client.g.
        return client.g(new n0_2(this, client, applicationId,
                sessionId, null));
    }
}
