/*
 * Implements CastContextInterface on top of a binder-backed superclass, yet no method reaches the
 * binder: each one throws RemoteException with the same message. Callers therefore take their
 * failure path on every call and can never get a status, extras or a session manager from this
 * object.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.Map;

/**
 * Client side of the remote Cast context. The Cast service is not present, so every call fails
 * with RemoteException.
 */
public final class CastContextProxy extends com.google.android.gms.internal.cast.a_2 implements CastContextInterface {
    /**
     * The binder and the interface descriptor go only to the superclass; no method here reads
     * them.
     */
    public CastContextProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public void registerCallback(CastCallback castCallback) throws RemoteException {
        throw new RemoteException("Cast service is not available");
    }

    @Override
    public void sendCustomEvent(String str, Map map) throws RemoteException {
        throw new RemoteException("Cast service is not available");
    }

    @Override
    public Bundle getExtras() throws RemoteException {
        throw new RemoteException("Cast service is not available");
    }

    @Override
    public CastStatus getStatus() throws RemoteException {
        throw new RemoteException("Cast service is not available");
    }

    @Override
    public SessionManager getDeviceInfo() throws RemoteException {
        throw new RemoteException("Cast service is not available");
    }
}
