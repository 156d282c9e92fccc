/*
 * Client contract for sign-in: start, cancel, pass a result to callbacks, and request account
 * access with a flag.
 */
package signin;

import P5.e_2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.b_2;

public interface SignInClient extends Api.Client {
    void cancelSignIn();

    void onSignInResult(e_2 callbacks);

    void startSignIn();

    void requestAccountAccess(b_2 ServiceReceiver, boolean booleanFlag);
}
