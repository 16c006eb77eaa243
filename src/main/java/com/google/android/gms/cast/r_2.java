/*
 * Rebuilds an f_2 from a Parcel: an int, a string, lists of h3.f_2 and o3.a_2 read with k using
 * their CREATORs, and a double. Each value is chosen by case id inside a loop bounded by the value
 * from q3.b_2.B, and the read is closed by l.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class r_2 implements Parcelable.Creator {

    public r_2() {
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        int start = q3.b_2.B(source);
        int strVolume = 0;
        String enterFromClick = null;
        // Both lists stay null when their case is missing, and the int and the double default to
        // 0.
        ArrayList<h3.f_2> topMediaItems = null;
        ArrayList<o3.a_2> audioHints = null;
        double course = 0;
        while (source.dataPosition() < start) {
            int readHeader = q3.b_2.t(source);
            switch (q3.b_2.m(readHeader)) {
                case 2:
                    strVolume = q3.b_2.v(source, readHeader);
                    break;
                case 3:
                    enterFromClick = q3.b_2.g(source, readHeader);
                    break;
                case 4:
                    topMediaItems = q3.b_2.k(source, readHeader, h3.f_2.CREATOR);
                    break;
                case 5:
                    audioHints = q3.b_2.k(source, readHeader, o3.a_2.CREATOR);
                    break;
                case 6:
                    course = q3.b_2.p(source, readHeader);
                    break;
                default:
                    q3.b_2.A(source, readHeader);
                    break;
            }
        }
        q3.b_2.l(source, start);
        // Arguments follow case ids 2 to 6 in order.
        return new f_2(strVolume, enterFromClick, topMediaItems, audioHints, course);
    }

    @Override
    public final Object[] newArray(int size) {
        return new f_2[size];
    }
}
