/*
 * Client side of the ISignInService binder interface: each method fills a new parcel from
 * obtainParcel with its arguments and sends it under its own transaction code through BaseProxy.
 */
package app.signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.ParcelHelper;

import com.google.android.gms.signin.internal.zai;

public final class SignInServiceProxy extends BaseProxy implements IInterface {
    public SignInServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void requestSignInState(int value) throws RemoteException {
        Parcel data = obtainParcel();
        data.writeInt(value);
        sendRequest(7, data);
    }

    /**
     * The accessor goes in as a binder before the int, and the boolean is sent as an int, 1 for
     * true and 0 for false; the receiver must read them in this same order.
     */
    public final void requestAccountAccess(com.google.android.gms.common.internal.b_2 accessor, int value, boolean flag) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeStrongBinder(data, accessor);
        data.writeInt(value);
        data.writeInt(flag ? 1 : 0);
        sendRequest(9, data);
    }

    /**
     * The request parcelable is written first, then the callbacks object as a binder that the
     * remote side can call back on; the whole call uses transaction 12.
     */
    public final void startSignInRequest(zai request, SignInCallbacks signInCallbacks) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, request);
        ParcelHelper.writeStrongBinder(data, signInCallbacks);
        sendRequest(12, data);
    }
}
