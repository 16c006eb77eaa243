/*
 * Rebuilds a g_2 from a Parcel. Each tagged entry is dispatched on its case id, 2 to 11, inside a
 * loop bounded by the value from q3.b_2.B. The method then calls l and passes ten values to the
 * g_2 constructor. Case 6 reads a nested f_2 through its CREATOR, and case 8 reads a list of h_2
 * through k.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class s_2 implements Parcelable.Creator {

    public s_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        // Locals named fieldN hold the value read for parcel field id N.
        String field2 = null;
        String field3 = null;
        String field5 = null;
        f_2 field6 = null;
        int field4 = 0;
        int field7 = 0;
        int field9 = 0;
        // flag holds case 11; when a case is absent, its primitive local stays false or 0, and the
        // string, f_2 and list locals stay null.
        boolean flag = false;
        long field10 = 0;
        ArrayList<h_2> field8 = null;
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
                    field4 = q3.b_2.v(source, readHeader);
                    break;
                case 5:
                    field5 = q3.b_2.g(source, readHeader);
                    break;
                case 6:
                    field6 = (f_2) q3.b_2.f(source, readHeader, f_2.CREATOR);
                    break;
                case 7:
                    field7 = q3.b_2.v(source, readHeader);
                    break;
                case 8:
                    // A repeated case 8 overwrites the earlier list, so only the last one read
                    // survives.
                    field8 = q3.b_2.k(source, readHeader, h_2.CREATOR);
                    break;
                case 9:
                    field9 = q3.b_2.v(source, readHeader);
                    break;
                case 10:
                    field10 = q3.b_2.x(source, readHeader);
                    break;
                case 11:
                    flag = q3.b_2.n(source, readHeader);
                    break;
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Argument order matches case ids 2 through 11, with flag last.
        return new g_2(field2, field3, field4, field5, field6, field7, field8, field9, field10, flag);
    }

    @Override
    public final Object[] newArray(int size) {
        return new g_2[size];
    }
}
