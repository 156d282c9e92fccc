// Stand-in for Play services' internal binder stub base (play-services-base, AAR, not served), under the name the
// tree's sign-in copy uses: the Cast copy's stub base (internal.cast.A_2) with incoming calls handed to
// dispatchTransaction.
package binder;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.A_2;

public abstract class BaseStub extends A_2 {
    protected BaseStub(String descriptor) {
        super(descriptor);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    public final boolean j(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return dispatchTransaction(code, data, reply, flags);
    }
}
