/*
 * Request holding custom JSON; m passes n()'s value and that JSON, as stored, to G on the object
 * from k_2.u(owner).
 */
package com.google.android.gms.cast;

import org.json.JSONObject;

final class y_2 extends h0_2 {
    final k_2 g;
    final JSONObject f;

    y_2(
            k_2 owner,
            m3.e_2 resultHolder,
            JSONObject customData) {
        super(owner, resultHolder);

        this.g = owner;
        this.f = customData;
    }

    @Override
    final void m(i3.e0_2 requestContext) {
        k_2.u(this.g).G(n(), this.f);
    }
}
