/*
 * Reads a MediaTrack from a Parcel in SafeParcel layout. It takes the end offset from the object
 * header, then loops over field headers, storing fields 2 to 10 in locals and skipping any other
 * id. It then checks the end offset and passes the locals, in field-number order, to the
 * MediaTrack constructor. newArray supplies typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.SafeParcelReader;

public final class u_2 implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these defaults; a parcel holding only field 2 yields
        // type 0, subtype 0, and null strings and list.
        long trackId = 0;
        int type = 0;
        String contentId = null;
        String contentType = null;
        String name = null;
        String language = null;
        int subtype = 0;
        ArrayList arrayList = null;
        String customData = null;
        
        // Returns the offset where this object's data ends; the loop below reads until the parcel
        // position reaches it.
        int position = SafeParcelReader.validateObjectHeader(parcel);
        
        // Поля читаются по их номерам, неизвестные пропускаются
        while (parcel.dataPosition() < position) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    trackId = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    contentId = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    contentType = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    language = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    subtype = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    arrayList = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 10:
                    customData = SafeParcelReader.createString(parcel, header);
                    break;
                // Skipping by header lets the parcel carry field ids this reader does not know
                // without misaligning the fields that follow.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Throws if reading did not stop exactly at the end offset, so a malformed length is
        // rejected rather than returned.
        SafeParcelReader.ensureAtEnd(parcel, position);
        return new MediaTrack(trackId, type, contentId, contentType, name, language, subtype, arrayList, i3.a_2.a(customData));
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaTrack[size];
    }
    
}
