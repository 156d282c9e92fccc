// Stand-in for Play services' Cast receiver application metadata (ApplicationMetadata; play-services-cast, AAR, not
// served): parcelable, it carries nothing here.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApplicationMetadata implements Parcelable {
    public static final Parcelable.Creator<ApplicationMetadata> CREATOR = new Parcelable.Creator<ApplicationMetadata>() {
        @Override
        public ApplicationMetadata createFromParcel(Parcel in) {
            return new ApplicationMetadata();
        }

        @Override
        public ApplicationMetadata[] newArray(int size) {
            return new ApplicationMetadata[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so an unparcelled copy is empty; the real class parcels its application id
     * and name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
