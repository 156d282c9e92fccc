/*
 * Builder behind SignInConstants.internalSignInApi. buildClient casts the options to
 * SignInAccountOptions and reads P5.a_2.I2, then throws NullPointerException through throw null,
 * so it never returns a client.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import g5.f_2;

public final class SignInPlaceholderBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, f_2 settings, Object o, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        SignInAccountOptions mOptions = (SignInAccountOptions) o;
        int clientValue = P5.a_2.I2;
        throw null;
    }
}
