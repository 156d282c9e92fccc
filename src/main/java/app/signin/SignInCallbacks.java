/*
 * Binder callback interface whose single method receives a zak result and may throw
 * RemoteException.
 */
package app.signin;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbacks extends IInterface {
    void onResultAvailable(zak response) throws RemoteException;
}
