/*
 * Builds a zag from a parcel by reading tagged fields until the position returned by i0 is
 * reached. Field 1 fills a string list, field 2 fills a string, and zag is constructed from both.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInAccountListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.i0(parcel);
        ArrayList<String> list = null;
        String str = null;
        // Fields may arrive in any order; an absent field stays null, a repeated id keeps its last
        // value, and ids other than 1 and 2 go to h0.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.X(parcel);
            int fieldId = SafeParcelReader.O(header);
            if (fieldId == 1) {
                list = SafeParcelReader.I(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.h0(parcel, header);
            } else {
                str = SafeParcelReader.G(parcel, header);
            }
        }
        SafeParcelReader.N(parcel, end);
        return new zag(list, str);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zag[size];
    }
}
