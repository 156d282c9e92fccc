// Stand-in for the Facebook SDK (com.facebook.android:facebook-login, AAR, not served). Facebook login is not
// available here: initialising does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * Does nothing; the SDK's call sets the SDK up from the app's configuration.
     */
    public static void sdkInitialize(Context context) {
    }
}
