/*
 * Rebuilds an e_2 from a Parcel. The loop, bounded by the value from q3.b_2.B, reads a nested
 * MediaInfo and g_2 through their CREATORs, a nullable Boolean, longs, a double, a long array and
 * five strings, keyed by case ids 2 to 13. After l closes the read, all twelve values go to the
 * e_2 constructor in case-id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class q_2 implements Parcelable.Creator {

    public q_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        // Locals named fieldN hold the value read for parcel field id N.
        MediaInfo mediaInfo = null;
        g_2 applicationMetadata = null;
        // field4 is a boxed Boolean read with o, so it stays null when case 4 is absent, unlike
        // the primitive locals, which start at 0 or 0.0.
        Boolean field4 = null;
        long[] field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        String field11 = null;
        String field12 = null;
        long field5 = 0;
        long field13 = 0;
        double field6 = 0;
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    // Nested objects come from passing the type's CREATOR to f, and the result is
                    // cast, so a value of another type would fail here with a ClassCastException.
                    mediaInfo = (MediaInfo) q3.b_2.f(source, readHeader, MediaInfo.CREATOR);
                    break;
                case 3:
                    applicationMetadata = (g_2) q3.b_2.f(source, readHeader, g_2.CREATOR);
                    break;
                case 4:
                    field4 = q3.b_2.o(source, readHeader);
                    break;
                case 5:
                    field5 = q3.b_2.x(source, readHeader);
                    break;
                case 6:
                    field6 = q3.b_2.p(source, readHeader);
                    break;
                case 7:
                    field7 = q3.b_2.e(source, readHeader);
                    break;
                case 8:
                    field8 = q3.b_2.g(source, readHeader);
                    break;
                case 9:
                    field9 = q3.b_2.g(source, readHeader);
                    break;
                case 10:
                    field10 = q3.b_2.g(source, readHeader);
                    break;
                case 11:
                    field11 = q3.b_2.g(source, readHeader);
                    break;
                case 12:
                    field12 = q3.b_2.g(source, readHeader);
                    break;
                case 13:
                    field13 = q3.b_2.x(source, readHeader);
                    break;
                // Ids outside 2 to 13 go to A with their header.
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Case-id order fixes the argument order: field5 (long), field6 (double) and field7 (long
        // array) sit fourth to sixth.
        return new e_2(mediaInfo, applicationMetadata, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int size) {
        return new e_2[size];
    }
}
