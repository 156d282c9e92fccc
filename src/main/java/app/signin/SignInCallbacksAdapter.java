/*
 * Makes SignInCallbacksStub instantiable with an empty onResultAvailable; subclasses override it
 * to act on the zak result.
 */
package app.signin;

import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksAdapter extends SignInCallbacksStub {
    @Override
    public void onResultAvailable(zak response) throws RemoteException {
        // Default no-op
    }
}
