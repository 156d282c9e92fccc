// Stand-in for Play services' SignInClientImpl (obfuscated P5.a_2; AAR, not served): s0(settings) = the options
// bundle made from client settings, I2 = its constant. Plain: it connects to nothing.
package P5;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import g5.f_2;

public class a_2 implements Api.Client {
    public static final int I2 = 0;

    public a_2(Context context, Looper looper, boolean requiresSignIn, f_2 settings, Bundle options,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    }

    public static Bundle s0(f_2 settings) {
        // Ignores settings, always empty; Play services fills it from the settings.
        return new Bundle();
    }
}
