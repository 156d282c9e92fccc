// Stand-in for Play services' Cast join options (zzbu; play-services-cast, AAR, not served): parcelable, it carries
// nothing here.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbu implements Parcelable {
    public static final Parcelable.Creator<zzbu> CREATOR = new Parcelable.Creator<zzbu>() {
        @Override
        public zzbu createFromParcel(Parcel in) {
            return new zzbu();
        }

        @Override
        public zzbu[] newArray(int size) {
            return new zzbu[size];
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
