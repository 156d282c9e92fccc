// Stand-in for Play services' Cast device status (zzab; play-services-cast, AAR, not served): parcelable, it carries
// nothing here.
package com.google.android.gms.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzab implements Parcelable {
    public static final Parcelable.Creator<zzab> CREATOR = new Parcelable.Creator<zzab>() {
        @Override
        public zzab createFromParcel(Parcel in) {
            return new zzab();
        }

        @Override
        public zzab[] newArray(int size) {
            return new zzab[size];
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
