/*
 * Client-side binder proxy for the Cast service. Each method writes a callback and a string array
 * into the Parcel returned by j and passes it to G1 with its own code: connectDevice uses 2,
 * addNamespaces 5, queryNamespaces 6 and removeNamespaces 7.
 */
package cast.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.c0_2;

import java.util.List;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.a_2 implements IInterface {
    public CastServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastService");
    }

    public final void connectDevice(com.google.android.gms.common.api.internal.k_2 callback, String[] ids, String message, List list) throws RemoteException {
        Parcel data = j();
        c0_2.e(data, callback);
        // The ids and then the message follow the callback, in that order.
        data.writeStringArray(ids);
        data.writeString(message);
        // A null typed list is always written in place of the list argument.
        data.writeTypedList(null);
        G1(2, data);
    }

    public final void queryNamespaces(BundleCallback bundleCallback, String[] ids) throws RemoteException {
        Parcel data = j();
        // The callback is written before the id array in all three namespace methods, so both
        // sides must agree on that order.
        c0_2.e(data, bundleCallback);
        data.writeStringArray(ids);
        G1(6, data);
    }

    public final void addNamespaces(BundleCallback bundleCallback, String[] ids) throws RemoteException {
        Parcel data = j();
        c0_2.e(data, bundleCallback);
        data.writeStringArray(ids);
        G1(5, data);
    }

    public final void removeNamespaces(BundleCallback bundleCallback, String[] ids) throws RemoteException {
        Parcel data = j();
        c0_2.e(data, bundleCallback);
        data.writeStringArray(ids);
        G1(7, data);
    }
}
