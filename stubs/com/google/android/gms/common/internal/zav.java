// Stand-in for Play services' internal parcelable zav (play-services-base, AAR, not served); it carries nothing here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zav implements Parcelable {
    public static final Parcelable.Creator<zav> CREATOR = new Parcelable.Creator<zav>() {
        @Override
        public zav createFromParcel(Parcel in) {
            return new zav();
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
