// Stand-in for Play services' SafeParcelReader (play-services-basement, AAR, not served), obfuscated members as the
// tree's parcel creators call them: i0 = validateObjectHeader (returns the end position), X = readHeader,
// O = getFieldId, h0 = skipUnknownField, N = ensureAtEnd, Z = readInt, G = createString, I = createStringList,
// C = createParcelable. A field header is (size << 16 | id), or (0xFFFF << 16 | id) followed by the size.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {
    private static final int OBJECT_HEADER = 20293;

    private SafeParcelReader() {
    }

    public static int X(Parcel parcel) {
        return parcel.readInt();
    }

    public static int O(int header) {
        return header & 0xFFFF;
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static int i0(Parcel parcel) {
        int header = X(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (O(header) != OBJECT_HEADER) {
            // Throws IllegalArgumentException here and on the other format errors, where the
            // library throws its own ParseException, a RuntimeException.
            throw new IllegalArgumentException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalArgumentException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void h0(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    public static void N(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("Overread allowed size end=" + end);
        }
    }

    public static int Z(Parcel parcel, int header) {
        // The size is read but not checked, where the library throws unless the field is exactly 4
        // bytes.
        size(parcel, header);
        return parcel.readInt();
    }

    public static String G(Parcel parcel, int header) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static ArrayList<String> I(Parcel parcel, int header) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(pos + size);
        return value;
    }

    public static <T extends Parcelable> T C(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        T value = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return value;
    }
}
