/*
 * Rebuilds a CastDevice from a Parcel. The loop, bounded by the value from q3.b_2.B, dispatches
 * each tagged entry by case id 2 to 19 into a local. The values are strings, ints, a list of
 * o3.a_2, a byte array, a boolean, a nested i3.g0_2 read via its CREATOR, and a boxed Integer.
 * After l closes the read, all eighteen values go to the CastDevice constructor in case-id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class u0_2 implements Parcelable.Creator {

    public u0_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        // Locals named fieldN hold the value read for parcel field id N.
        int strHostName = 0;
        String enterFromClick = null;
        ArrayList<o3.a_2> topMediaItems = null;
        int startX = 0;
        // field10 starts at -1, unlike the other int locals, which start at 0, so a parcel without
        // case 10 yields -1 for it.
        int field10 = -1;
        String field11 = null;
        String field12 = null;
        int icon_id = 0;
        String service = null;
        byte[] certificateData = null;
        String os_env = null;
        boolean full = false;
        i3.g0_2 latestNetworkInfo = null;
        // width is a boxed Integer read with w and stays null when case 19 is absent, so "absent"
        // and 0 remain distinct.
        Integer width = null;
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String nPublic = null;
        // The local names do not follow case order; for example, enterFromClick holds case 6 and
        // strHostName holds case 7, so the case labels, not the names, decide what each local
        // stores.
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    field2 = q3.b_2.g(source, readHeader);
                    break;
                case 3:
                    field3 = q3.b_2.g(source, readHeader);
                    break;
                case 4:
                    field4 = q3.b_2.g(source, readHeader);
                    break;
                case 5:
                    nPublic = q3.b_2.g(source, readHeader);
                    break;
                case 6:
                    enterFromClick = q3.b_2.g(source, readHeader);
                    break;
                case 7:
                    strHostName = q3.b_2.v(source, readHeader);
                    break;
                case 8:
                    topMediaItems = q3.b_2.k(source, readHeader, o3.a_2.CREATOR);
                    break;
                case 9:
                    startX = q3.b_2.v(source, readHeader);
                    break;
                case 10:
                    field10 = q3.b_2.v(source, readHeader);
                    break;
                case 11:
                    field11 = q3.b_2.g(source, readHeader);
                    break;
                case 12:
                    field12 = q3.b_2.g(source, readHeader);
                    break;
                case 13:
                    icon_id = q3.b_2.v(source, readHeader);
                    break;
                case 14:
                    service = q3.b_2.g(source, readHeader);
                    break;
                case 15:
                    // certificateData holds the byte array from case 15, read with b, and stays
                    // null if that case is absent.
                    certificateData = q3.b_2.b(source, readHeader);
                    break;
                case 16:
                    os_env = q3.b_2.g(source, readHeader);
                    break;
                case 17:
                    full = q3.b_2.n(source, readHeader);
                    break;
                case 18:
                    latestNetworkInfo = (i3.g0_2) q3.b_2.f(source, readHeader, i3.g0_2.CREATOR);
                    break;
                case 19:
                    width = q3.b_2.w(source, readHeader);
                    break;
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Arguments follow case ids 2 to 19: nPublic is case 5, enterFromClick case 6 and
        // strHostName case 7, so they take the fourth, fifth and sixth constructor positions.
        return new CastDevice(field2, field3, field4, nPublic, enterFromClick, strHostName, topMediaItems, startX, field10, field11, field12, icon_id, service, certificateData, os_env, full, latestNetworkInfo, width);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a CastDevice array of the given length with null slots.
        return new CastDevice[size];
    }
}
