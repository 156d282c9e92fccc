/*
 * Builds a zai from a parcel by reading tagged fields up to the end position returned by i0. Field
 * 1 is read as an int via Z and field 2 as a zat through zat.CREATOR.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        int firstValue = 0;
        zat zatData = null;
        // Unset fields stay 0 and null, a repeated id keeps its last value, and ids other than 1
        // and 2 go to h0; after the loop, N is called with the end position.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.Z(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.h0(parcel, header);
            } else {
                zatData = SafeParcelReader.C(parcel, header, zat.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new zai(firstValue, zatData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zai[size];
    }
}
