/*
 * Load request that captures media info, an autoplay flag, a play position, track ids and custom
 * JSON. When m runs, it copies them into an e_2.a_2 builder and sends the built result with n()'s
 * value to F on the object from k_2.u(owner).
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class x_2 extends h0_2 {
    final k_2 k;
    final MediaInfo f;
    final boolean g;
    final long h;
    final long[] i;
    final JSONObject j;

    x_2(
            k_2 owner, 
            m3.e_2 resultHolder, 
            MediaInfo mediaInfo, 
            boolean autoplay, 
            long playPosition, 
            long[] trackIds, 
            JSONObject customData) {
        super(owner, resultHolder);

        this.k = owner;
        this.f = mediaInfo;
        this.g = autoplay;
        this.h = playPosition;
        this.i = trackIds;
        this.j = customData;
    }

    @Override
    protected final void m(i3.e0_2 requestContext) {
        // Holding the monitor from k_2.v(owner) makes the lookup, the build and the F call
        // exclusive with any other block that locks the same object.
        synchronized (k_2.v(this.k)) {
            i3.p_2 castRemoteService = k_2.u(this.k);
            i3.r_2 requestId = n();

            // Собираем данные запроса на загрузку и передаём их
            e_2.a_2 builder = new e_2.a_2();
            builder.f(this.f);
            builder.c(this.g);
            builder.d(this.h);
            builder.b(this.i);
            builder.e(this.j);
            castRemoteService.F(requestId, builder.a());
        }
    }
}
