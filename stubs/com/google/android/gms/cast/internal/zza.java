// Stand-in for Play services' Cast internal parcelable zza (application metadata holder; play-services-cast, AAR, not
// served): one string, parcelable.
package com.google.android.gms.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zza implements Parcelable {
    public static final Parcelable.Creator<zza> CREATOR = new Parcelable.Creator<zza>() {
        @Override
        public zza createFromParcel(Parcel in) {
            return new zza(in.readString());
        }

        @Override
        public zza[] newArray(int size) {
            return new zza[size];
        }
    };

    public final String value;

    public zza(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }
}
