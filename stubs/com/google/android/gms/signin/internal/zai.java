// Stand-in for Play services' sign-in parcelable zai (sign-in request: version and its account data; play-services-
// base, AAR, not served), written and read back field by field.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.zat;

public final class zai implements Parcelable {
    public static final Parcelable.Creator<zai> CREATOR = new Parcelable.Creator<zai>() {
        @Override
        public zai createFromParcel(Parcel in) {
            return new zai(in.readInt(), in.readTypedObject(zat.CREATOR));
        }

        @Override
        public zai[] newArray(int size) {
            return new zai[size];
        }
    };

    public final int versionCode;
    public final zat data;

    public zai(int versionCode, zat data) {
        this.versionCode = versionCode;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as plain values in order, unlike Play services' SafeParcelable format with
        // a header and numbered fields.
        dest.writeInt(versionCode);
        dest.writeTypedObject(data, flags);
    }
}
