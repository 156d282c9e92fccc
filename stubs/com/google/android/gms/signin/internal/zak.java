// Stand-in for Play services' sign-in parcelable zak (sign-in response: version, connection result and account data;
// play-services-base, AAR, not served), written and read back field by field.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zav;

public final class zak implements Parcelable {
    public static final Parcelable.Creator<zak> CREATOR = new Parcelable.Creator<zak>() {
        @Override
        public zak createFromParcel(Parcel in) {
            return new zak(in.readInt(), in.readTypedObject(ConnectionResult.CREATOR), in.readTypedObject(zav.CREATOR));
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    };

    public final int versionCode;
    public final ConnectionResult connectionResult;
    public final zav data;

    public zak(int versionCode, ConnectionResult connectionResult, zav data) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as plain values in order, unlike Play services' SafeParcelable format with
        // a header and numbered fields, so only this stub's CREATOR reads them back.
        dest.writeInt(versionCode);
        dest.writeTypedObject(connectionResult, flags);
        dest.writeTypedObject(data, flags);
    }
}
