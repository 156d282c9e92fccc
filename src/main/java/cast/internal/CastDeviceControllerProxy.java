/*
 * Client-side binder proxy for the Cast device controller. Each method writes its arguments into
 * the Parcel returned by j and passes it to G1 with a fixed transaction code; methods without
 * arguments pass the parcel unwritten. The order of writes in each method must match what the
 * remote side reads, so reordering them changes the meaning of the call.
 */
package cast.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.zzbu;
import com.google.android.gms.internal.cast.c0_2;

public final class CastDeviceControllerProxy extends com.google.android.gms.internal.cast.a_2 implements IInterface {
    public CastDeviceControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.internal.ICastDeviceController");
    }

    /**
     * Transaction codes used here are 1, 4 to 9, 11 to 14 and 17 to 19; codes 2, 3, 10, 15 and 16
     * are not sent by this proxy.
     */
    public final void disconnect() throws RemoteException {
        G1(1, j());
    }

    public final void leaveSession() throws RemoteException {
        G1(4, j());
    }

    public final void stopApplication(String sessionId) throws RemoteException {
        Parcel data = j();
        data.writeString(sessionId);
        G1(5, data);
    }

    public final void requestDeviceStatus() throws RemoteException {
        G1(6, j());
    }

    public final void setVolumeDetails(double level, double previousLevel, boolean flag) throws RemoteException {
        Parcel data = j();
        data.writeDouble(level);
        data.writeDouble(previousLevel);
        // The flag goes on the wire as an int, 1 for true and 0 for false, after both doubles.
        int i = c0_2.b;
        data.writeInt(flag ? 1 : 0);
        G1(7, data);
    }

    public final void setVolume(boolean flag, double level, boolean otherFlag) throws RemoteException {
        Parcel data = j();
        int i = c0_2.b;
        // Order here is flag, level, second flag, each flag as an int 1 or 0; it differs from
        // setVolumeDetails, so the two calls are not interchangeable.
        data.writeInt(flag ? 1 : 0);
        data.writeDouble(level);
        data.writeInt(otherFlag ? 1 : 0);
        G1(8, data);
    }

    public final void sendRequest(String namespace, String message, long requestId) throws RemoteException {
        Parcel data = j();
        data.writeString(namespace);
        data.writeString(message);
        // The request id follows both strings as a long.
        data.writeLong(requestId);
        G1(9, data);
    }

    public final void unregisterNamespace(String namespace) throws RemoteException {
        Parcel data = j();
        data.writeString(namespace);
        G1(11, data);
    }

    public final void unregisterChannel(String namespace) throws RemoteException {
        Parcel data = j();
        data.writeString(namespace);
        G1(12, data);
    }

    public final void launchApplication(String applicationId, LaunchOptions launchOptions) throws RemoteException {
        Parcel data = j();
        data.writeString(applicationId);
        c0_2.c(data, launchOptions);
        G1(13, data);
    }

    public final void sendMessage(String applicationId, String sessionId, zzbu options) throws RemoteException {
        Parcel data = j();
        data.writeString(applicationId);
        data.writeString(sessionId);
        // Two strings precede the options object, applicationId first and then sessionId.
        c0_2.c(data, options);
        G1(14, data);
    }

    public final void requestConnectionCheck() throws RemoteException {
        G1(17, j());
    }

    public final void setListener(CastDeviceControllerListener castDeviceControllerListener) throws RemoteException {
        Parcel data = j();
        c0_2.e(data, castDeviceControllerListener);
        G1(18, data);
    }

    public final void resetPendingState() throws RemoteException {
        G1(19, j());
    }
}
