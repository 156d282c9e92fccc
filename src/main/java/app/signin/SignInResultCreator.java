/*
 * Builds a zaa from a parcel holding two ints and an Intent, reading tagged fields until the end
 * position returned by i0.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        Intent intent = null;
        int secondValue = 0;
        int firstValue = 0;
        // Fields 1 and 2 are ints read with Z, and field 3 is an Intent read via Intent.CREATOR. A
        // parcel with only field 3 gives zaa(0, 0, intent), and other ids go to h0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            if (fieldId == 1) {
                firstValue = SafeParcelReader.Z(parcel, header);
            } else if (fieldId == 2) {
                secondValue = SafeParcelReader.Z(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.h0(parcel, header);
            } else {
                intent = SafeParcelReader.C(parcel, header, Intent.CREATOR);
            }
        }
        SafeParcelReader.N(parcel, end);
        // Constructor arguments follow field id order: firstValue, then secondValue, then intent.
        return new zaa(firstValue, secondValue, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zaa[size];
    }
}
