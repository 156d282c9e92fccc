/*
 * Builder behind SignInConstants.signInApi: buildClient receives the API options and returns a new
 * P5.a_2 client built from the context, looper, settings and both callbacks.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import g5.f_2;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, f_2 settings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A null options object passes this cast; any other type throws ClassCastException.
        SignInOptions mOptions = (SignInOptions) o;
        return new P5.a_2(context, looper, true, settings, P5.a_2.s0(settings), connectionCallbacks, connectionFailedListener);
    }
}
