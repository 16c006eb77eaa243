/*
 * Reads a MediaInfo back from a Parcel under the Parcelable.Creator contract. createFromParcel
 * loops over header-tagged entries until the parcel position reaches the bound from q3.b_2.B and
 * uses the case id from m to store each value in a matching local. After the loop it calls l and
 * passes all seventeen values to the MediaInfo constructor. Lists of MediaTrack, h3.a_2 and a_2
 * are read with k, each using its element type's CREATOR.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class n_2 implements Parcelable.Creator {

    public n_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        int readHeader;
        // Locals named fieldN hold the value read for parcel field id N.
        String field2 = null;
        int field3 = 0;
        String field4 = null;
        h3.f_2 field5 = null;
        // The three list locals stay null, not empty, when their case is absent, so the
        // constructor may receive null for tracks, ad breaks or queue items.
        ArrayList<MediaTrack> mediaTracks = null;
        h3.g_2 field8 = null;
        String field9 = null;
        ArrayList<h3.a_2> adBreaks = null;
        ArrayList<a_2> queueItems = null;
        String field12 = null;
        h3.h_2 vmap = null;
        String field15 = null;
        String field16 = null;
        String field17 = null;
        String field18 = null;
        long field6 = 0;
        long field14 = 0;
        while (source.dataPosition() < start) {
            readHeader = q3.b_2.t(source);
            // Case ids 2 through 18 are all handled; each case reassigns its local, so a repeated
            // id keeps only the last value read.
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    field2 = q3.b_2.g(source, readHeader);
                    break;
                case 3:
                    field3 = q3.b_2.v(source, readHeader);
                    break;
                case 4:
                    field4 = q3.b_2.g(source, readHeader);
                    break;
                case 5:
                    field5 = (h3.f_2) q3.b_2.f(source, readHeader, h3.f_2.CREATOR);
                    break;
                case 6:
                    field6 = q3.b_2.x(source, readHeader);
                    break;
                case 7:
                    mediaTracks = q3.b_2.k(source, readHeader, MediaTrack.CREATOR);
                    break;
                case 8:
                    field8 = (h3.g_2) q3.b_2.f(source, readHeader, h3.g_2.CREATOR);
                    break;
                case 9:
                    field9 = q3.b_2.g(source, readHeader);
                    break;
                case 10:
                    adBreaks = q3.b_2.k(source, readHeader, h3.a_2.CREATOR);
                    break;
                case 11:
                    queueItems = q3.b_2.k(source, readHeader, a_2.CREATOR);
                    break;
                case 12:
                    field12 = q3.b_2.g(source, readHeader);
                    break;
                case 13:
                    vmap = (h3.h_2) q3.b_2.f(source, readHeader, h3.h_2.CREATOR);
                    break;
                case 14:
                    field14 = q3.b_2.x(source, readHeader);
                    break;
                case 15:
                    field15 = q3.b_2.g(source, readHeader);
                    break;
                case 16:
                    field16 = q3.b_2.g(source, readHeader);
                    break;
                case 17:
                    field17 = q3.b_2.g(source, readHeader);
                    break;
                case 18:
                    field18 = q3.b_2.g(source, readHeader);
                    break;
                // Ids outside 2 to 18 go to A with their header and are not stored.
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Argument order follows case ids, not declaration order: field6 and field14 are declared
        // last but go fifth and thirteenth.
        return new MediaInfo(field2, field3, field4, field5, field6, mediaTracks, field8, field9, adBreaks, queueItems, field12, vmap, field14, field15, field16, field17, field18);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a MediaInfo array of the requested length with null slots.
        return new MediaInfo[size];
    }
}
