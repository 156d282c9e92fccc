// Stand-in for Play services' internal parcel codec (play-services-base, AAR, not served), under the name the tree's
// sign-in copy uses: the Cast copy's codec (internal.cast.c0_2) under its real member names.
package binder;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast.c0_2;

public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return c0_2.a(parcel, creator);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        c0_2.c(parcel, value);
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        c0_2.e(parcel, value);
    }

    public static void enforceNoDataAvail(Parcel parcel) {
        c0_2.b(parcel);
    }
}
