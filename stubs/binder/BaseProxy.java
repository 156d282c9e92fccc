// Stand-in for Play services' internal binder proxy base (play-services-base, AAR, not served), under the name the
// tree's sign-in copy uses: the Cast copy's proxy base (internal.cast.a_2) with obtainParcel() = j() and
// sendRequest = E (send and read the reply's exception).
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.a_2;

public class BaseProxy extends a_2 {
    protected BaseProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected final Parcel obtainParcel() {
        return j();
    }

    protected final void sendRequest(int code, Parcel data) throws RemoteException {
        E(code, data);
    }
}
