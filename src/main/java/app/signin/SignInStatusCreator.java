/*
 * Builds a zak from a parcel of tagged fields read until the end position returned by i0. Field 1
 * is an int read with Z, field 2 a ConnectionResult, and field 3 a zav, each read through its
 * CREATOR.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

public final class SignInStatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        ConnectionResult connectionResult = null;
        zav zavData = null;
        int firstValue = 0;
        // Missing fields keep 0 or null; a parcel with only field 1 set to 5 gives zak(5, null,
        // null). A repeated id keeps its last value, and other ids go to h0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.Z(parcel, header);
            } else if (fieldId == 2) {
                connectionResult = SafeParcelReader.C(parcel, header, ConnectionResult.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.h0(parcel, header);
            } else {
                zavData = SafeParcelReader.C(parcel, header, zav.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new zak(firstValue, connectionResult, zavData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zak[size];
    }
}
