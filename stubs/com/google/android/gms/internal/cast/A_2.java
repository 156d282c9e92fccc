// Stand-in for Play services' internal Cast binder stub base (obfuscated A_2; play-services-cast, AAR, not served):
// incoming calls of the interface are handed to j(code, data, reply, flags).
package com.google.android.gms.internal.cast;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class A_2 extends Binder implements IInterface {
    private final String descriptor;

    protected A_2(String descriptor) {
        this.descriptor = descriptor;
        if (descriptor != null) {
            attachInterface(this, descriptor);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public abstract boolean j(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return j(code, data, reply, flags);
    }
}
