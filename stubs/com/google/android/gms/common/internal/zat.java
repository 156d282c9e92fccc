// Stand-in for Play services' internal parcelable zat (play-services-base, AAR, not served); it carries nothing here.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zat implements Parcelable {
    public static final Parcelable.Creator<zat> CREATOR = new Parcelable.Creator<zat>() {
        @Override
        public zat createFromParcel(Parcel in) {
            return new zat();
        }

        @Override
        public zat[] newArray(int size) {
            return new zat[size];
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
