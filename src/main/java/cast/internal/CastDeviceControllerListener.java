/*
 * Binder callback interface through which the Cast device controller reports events: application
 * connect and disconnect, text and binary messages, volume, device status, standby and request
 * outcomes. Every method can throw RemoteException, since the stub in this package receives them
 * as binder transactions.
 */
package cast.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String firstValue, String secondValue, boolean flag) throws RemoteException;

    void onApplicationDisconnected(int code) throws RemoteException;

    void onBinaryMessage(String namespace, byte[] payload) throws RemoteException;

    void onDeviceStatusChanged(int code) throws RemoteException;

    void onMessageReceived(String namespace, String message) throws RemoteException;

    void onMetadataChanged(zza metadata) throws RemoteException;

    /**
     * Reports the outcome for a request id sent on a namespace, with an integer status.
     */
    void onNamespaceSent(String namespace, long requestId, int status) throws RemoteException;

    void onPing(int code) throws RemoteException;

    void onRequestError(int code) throws RemoteException;

    void onResultReceived(String namespace, long requestId) throws RemoteException;

    void onStandbyChanged(int code) throws RemoteException;

    void onStatusCode(int code) throws RemoteException;

    void onStatusReceived(zzab status) throws RemoteException;

    void onVolumeReceived(int code) throws RemoteException;

    /**
     * Carries a name, a double level and a flag, in the order the stub reads them from the parcel.
     */
    void onVolumeSet(String name, double level, boolean flag) throws RemoteException;
}
