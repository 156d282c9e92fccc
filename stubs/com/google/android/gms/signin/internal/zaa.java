// Stand-in for Play services' sign-in parcelable zaa (sign-in result: version, connection result code, resolution
// intent; play-services-base, AAR, not served), written and read back field by field.
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class zaa implements Parcelable {
    public static final Parcelable.Creator<zaa> CREATOR = new Parcelable.Creator<zaa>() {
        @Override
        public zaa createFromParcel(Parcel in) {
            return new zaa(in.readInt(), in.readInt(), in.readTypedObject(Intent.CREATOR));
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
        }
    };

    public final int versionCode;
    public final int connectionResultCode;
    public final Intent intent;

    public zaa(int versionCode, int connectionResultCode, Intent intent) {
        this.versionCode = versionCode;
        this.connectionResultCode = connectionResultCode;
        this.intent = intent;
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
        dest.writeInt(connectionResultCode);
        dest.writeTypedObject(intent, flags);
    }
}
