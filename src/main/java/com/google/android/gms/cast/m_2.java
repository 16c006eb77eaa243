/*
 * Rebuilds an a_2 from a Parcel as its Parcelable.Creator. createFromParcel walks tagged entries
 * until the parcel position reaches the bound returned by q3.b_2.B, stores each value in one local
 * chosen by case id, and then passes all twelve values to the a_2 constructor. Every read uses the
 * q3.b_2 helpers with the same header, so the reads must stay inside that loop, between the B call
 * and the closing l call.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class m_2 implements Parcelable.Creator {

    public m_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        // The returned bound is compared with source.dataPosition() on each pass of the loop and
        // is passed again to l afterwards, so both uses must see the same value.
        int start = q3.b_2.B(source);
        // Locals named fieldN hold the value read for parcel field id N.
        String field2 = null;
        String field3 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        String field9 = null;
        String field10 = null;
        long field4 = 0;
        long field11 = 0;
        String field12 = null;
        // A local keeps its initial null or 0 when its case never appears, so a parcel with no
        // entries yields an a_2 built only from these defaults.
        h3.h_2 field13 = null;
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            // Entries may arrive in any order; if a case id appears twice, each case just
            // reassigns its local, so the later value replaces the earlier one.
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    field2 = q3.b_2.g(source, readHeader);
                    break;
                case 3:
                    field3 = q3.b_2.g(source, readHeader);
                    break;
                case 4:
                    field4 = q3.b_2.x(source, readHeader);
                    break;
                case 5:
                    field5 = q3.b_2.g(source, readHeader);
                    break;
                case 6:
                    field6 = q3.b_2.g(source, readHeader);
                    break;
                case 7:
                    field7 = q3.b_2.g(source, readHeader);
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
                    field11 = q3.b_2.x(source, readHeader);
                    break;
                case 12:
                    field12 = q3.b_2.g(source, readHeader);
                    break;
                case 13:
                    field13 = (h3.h_2) q3.b_2.f(source, readHeader, h3.h_2.CREATOR);
                    break;
                // Any case id other than 2 to 13 is passed to A with its header instead of being
                // stored.
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Constructor arguments follow case-id order, so fields 4 and 11, the two long reads, sit
        // in the third and tenth positions.
        return new a_2(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an array of the given length with every slot null, as the Creator contract
        // expects for typed arrays.
        return new a_2[size];
    }
}
