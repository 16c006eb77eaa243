/*
 * Rebuilds a d_2 from a Parcel: two longs from cases 2 and 3 and two booleans from cases 4 and 5.
 * They are read in a loop bounded by the value from q3.b_2.B, and the read is closed by l.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class o_2 implements Parcelable.Creator {

    public o_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        long firstLong = 0;
        long secondLong = 0;
        // Booleans default to false and longs to 0 when their case is missing, so an empty parcel
        // gives d_2(0, 0, false, false).
        boolean firstBool = false;
        boolean secondBool = false;
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    firstLong = q3.b_2.x(source, readHeader);
                    break;
                case 3:
                    secondLong = q3.b_2.x(source, readHeader);
                    break;
                case 4:
                    firstBool = q3.b_2.n(source, readHeader);
                    break;
                case 5:
                    secondBool = q3.b_2.n(source, readHeader);
                    break;
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        return new d_2(firstLong, secondLong, firstBool, secondBool);
    }

    @Override
    public final Object[] newArray(int size) {
        return new d_2[size];
    }
}
