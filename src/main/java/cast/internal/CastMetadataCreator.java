/*
 * Rebuilds zza objects from a safe-parcel stream, keeping only the string in field 2 and returning
 * a zza holding it, or holding null when that field never appears.
 */
package cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CastMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        String value = null;
        // The loop runs until the parcel position reaches the end offset read at the start,
        // handling one field header per pass.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            // Only field 2 is read; every other field is skipped.
            if (SafeParcelReader.O(header) != 2) {
                SafeParcelReader.h0(parcel, header);
            } else {
                value = SafeParcelReader.G(parcel, header);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new zza(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zza[size];
    }
}
