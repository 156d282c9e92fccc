/*
 * Binder interface of a cast context: register a callback, send a custom event with a map, and
 * read extras, status and device info; each call may throw RemoteException.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface CastContextInterface extends IInterface {
    void registerCallback(CastCallback castCallback) throws RemoteException;

    void sendCustomEvent(String str, Map map) throws RemoteException;

    Bundle getExtras() throws RemoteException;

    CastStatus getStatus() throws RemoteException;

    SessionManager getDeviceInfo() throws RemoteException;
}
