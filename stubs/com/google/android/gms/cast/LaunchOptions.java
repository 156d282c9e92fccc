// Stand-in for Play services' Cast application launch options (LaunchOptions; play-services-cast, AAR, not served):
// parcelable, it carries nothing here.
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

public final class LaunchOptions implements Parcelable {
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new Parcelable.Creator<LaunchOptions>() {
        @Override
        public LaunchOptions createFromParcel(Parcel in) {
            return new LaunchOptions();
        }

        @Override
        public LaunchOptions[] newArray(int size) {
            return new LaunchOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing; the real class parcels options such as relaunch-if-running and the language.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
