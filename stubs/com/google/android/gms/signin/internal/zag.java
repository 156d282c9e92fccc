// Stand-in for Play services' sign-in parcelable zag (granted scopes and the token they belong to; play-services-base,
// AAR, not served), written and read back field by field.
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class zag implements Parcelable {
    public static final Parcelable.Creator<zag> CREATOR = new Parcelable.Creator<zag>() {
        @Override
        public zag createFromParcel(Parcel in) {
            return new zag(in.createStringArrayList(), in.readString());
        }

        @Override
        public zag[] newArray(int size) {
            return new zag[size];
        }
    };

    public final List<String> grantedScopes;
    public final String token;

    public zag(List<String> grantedScopes, String token) {
        this.grantedScopes = grantedScopes;
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out as plain values in order, unlike Play services' SafeParcelable format with
        // a header and numbered fields.
        dest.writeStringList(grantedScopes);
        dest.writeString(token);
    }
}
