/*
 * Rebuilds a b_2 from a Parcel. It loops over tagged entries up to the bound from q3.b_2.B, stores
 * three longs and two strings by case id, and then calls l and the b_2 constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class p_2 implements Parcelable.Creator {

    public p_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        // Strings default to null and longs to 0 when their case is absent.
        String firstString = null;
        String secondString = null;
        long firstLong = 0;
        long secondLong = 0;
        long thirdLong = 0;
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
                    firstString = q3.b_2.g(source, readHeader);
                    break;
                case 5:
                    secondString = q3.b_2.g(source, readHeader);
                    break;
                case 6:
                    thirdLong = q3.b_2.x(source, readHeader);
                    break;
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // The constructor takes the longs from cases 2 and 3 first, then the strings from cases 4
        // and 5, then the long from case 6, so the order in which the locals are declared does not
        // match the argument order.
        return new b_2(firstLong, secondLong, firstString, secondString, thirdLong);
    }

    @Override
    public final Object[] newArray(int size) {
        return new b_2[size];
    }
}
