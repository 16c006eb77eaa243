/*
 * Rebuilds an h_2 from a Parcel: a nested MediaInfo via its CREATOR, an int, a boolean, three
 * doubles, a long array and a string. Each is chosen by case id 2 to 9 inside a loop bounded by
 * the value from q3.b_2.B, and after the l call all eight are passed to the h_2 constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class t_2 implements Parcelable.Creator {

    public t_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        // Locals named fieldN hold the value read for parcel field id N.
        int field3 = 0;
        long[] field8 = null;
        String field9 = null;
        boolean flag = false;
        double field5 = 0;
        double field6 = 0;
        double field7 = 0;
        // mediaInfo is declared last but is case 2 and the first constructor argument; it stays
        // null if case 2 is absent.
        MediaInfo mediaInfo = null;
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    mediaInfo = (MediaInfo) q3.b_2.f(source, readHeader, MediaInfo.CREATOR);
                    break;
                case 3:
                    field3 = q3.b_2.v(source, readHeader);
                    break;
                case 4:
                    flag = q3.b_2.n(source, readHeader);
                    break;
                case 5:
                    // Cases 5, 6 and 7 are three separate doubles, all read with p; since they
                    // share one type, swapping these case labels would silently swap the values.
                    field5 = q3.b_2.p(source, readHeader);
                    break;
                case 6:
                    field6 = q3.b_2.p(source, readHeader);
                    break;
                case 7:
                    field7 = q3.b_2.p(source, readHeader);
                    break;
                case 8:
                    field8 = q3.b_2.e(source, readHeader);
                    break;
                case 9:
                    field9 = q3.b_2.g(source, readHeader);
                    break;
                default:
                    // Ids outside 2 to 9 go to A with their header.
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        return new h_2(mediaInfo, field3, flag, field5, field6, field7, field8, field9);
    }

    @Override
    public final Object[] newArray(int size) {
        return new h_2[size];
    }
}
