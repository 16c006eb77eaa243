/*
 * Remote interface extending IInterface, with 19 methods that take strings, Bundles and wrapped
 * objects and return maps, lists, strings, an int, a Bundle or a long.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;
import java.util.Map;

public interface oo0 extends IInterface {
    Map E5(String origin, String name, boolean includeInternal);

    void F0(Bundle params);

    void G4(String origin, String name, Bundle params);

    void R(String id);

    /**
     * Argument order differs from G4: R5 and m5 take name before origin, while G4 takes origin
     * before name.
     */
    void R5(String name, String origin, Bundle params);

    void S(Bundle params);

    void W(String name);

    String a();

    String b();

    String d();

    String e();

    String f();

    void g0(Bundle consent);

    List i4(String origin, String name);

    void l5(w3.a_2 objectWrapper, String screenClass, String screenName);

    void m5(String name, String origin, w3.a_2 objectWrapper);

    int t(String name);

    Bundle t0(Bundle actionCode);

    long zzc();
}
