/*
 * Decodes binder transactions for the device controller listener interface and calls the matching
 * listener method, leaving the reactions to a subclass. Transaction codes 1 to 15 each map to
 * exactly one method, and any other code returns false, marking it unhandled. Arguments are read
 * from the parcel in a fixed order per code, and in every case the same c0_2.b call follows the
 * last read and comes before the dispatch.
 */
package cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.internal.cast.c0_2;

public abstract class CastDeviceControllerListenerStub extends com.google.android.gms.internal.cast.A_2 implements CastDeviceControllerListener {
    public CastDeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override // com.google.android.gms.internal.cast.A_2
    public final boolean j(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each transaction code reads its arguments and dispatches to one listener method.
        switch (code) {
            case 1:
                {
                    // Single-int transactions (codes 1, 3, 7, 8, 9, 14 and 15) share this shape:
                    // one readInt, then dispatch.
                    int value = data.readInt();
                    c0_2.b(data);
                    onStatusCode(value);
                    break;
                }
            case 2:
                {
                    // Field order is fixed: metadata, two strings, then a flag; reading them in
                    // another order would pair values with the wrong parameters.
                    ApplicationMetadata metadata = (ApplicationMetadata) c0_2.a(data, ApplicationMetadata.CREATOR);
                    String firstValue = data.readString();
                    String secondValue = data.readString();
                    boolean flag = c0_2.f(data);
                    c0_2.b(data);
                    onApplicationConnected(metadata, firstValue, secondValue, flag);
                    break;
                }
            case 3:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onApplicationDisconnected(value);
                    break;
                }
            case 4:
                {
                    String name = data.readString();
                    // The level is read as a double between the name and the flag, so reordering
                    // either side would shift every later value.
                    double level = data.readDouble();
                    boolean flag = c0_2.f(data);
                    c0_2.b(data);
                    onVolumeSet(name, level, flag);
                    break;
                }
            case 5:
                {
                    String namespace = data.readString();
                    // Both the namespace and the message arrive as strings, namespace first.
                    String message = data.readString();
                    c0_2.b(data);
                    onMessageReceived(namespace, message);
                    break;
                }
            case 6:
                {
                    String namespace = data.readString();
                    // The payload is read as a newly created byte array, so the listener gets its
                    // own array.
                    byte[] payload = data.createByteArray();
                    c0_2.b(data);
                    onBinaryMessage(namespace, payload);
                    break;
                }
            case 7:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onDeviceStatusChanged(value);
                    break;
                }
            case 8:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onVolumeReceived(value);
                    break;
                }
            case 9:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onPing(value);
                    break;
                }
            case 10:
                {
                    String namespace = data.readString();
                    // The request id is a long read before the int status; swapping the reads
                    // would misalign the parcel.
                    long requestId = data.readLong();
                    int status = data.readInt();
                    c0_2.b(data);
                    onNamespaceSent(namespace, requestId, status);
                    break;
                }
            case 11:
                {
                    String namespace = data.readString();
                    // Like case 10 but without a status, so only the namespace and request id are
                    // read.
                    long requestId = data.readLong();
                    c0_2.b(data);
                    onResultReceived(namespace, requestId);
                    break;
                }
            case 12:
                {
                    // Parcelable arguments such as zza and zzab are rebuilt through their own
                    // CREATOR fields.
                    zza metadata = (zza) c0_2.a(data, zza.CREATOR);
                    c0_2.b(data);
                    onMetadataChanged(metadata);
                    break;
                }
            case 13:
                {
                    zzab status = (zzab) c0_2.a(data, zzab.CREATOR);
                    c0_2.b(data);
                    onStatusReceived(status);
                    break;
                }
            case 14:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onStandbyChanged(value);
                    break;
                }
            case 15:
                {
                    int value = data.readInt();
                    c0_2.b(data);
                    onRequestError(value);
                    break;
                }
            default:
                // Unknown codes skip the shared return true, so the caller learns the transaction
                // was not handled.
                return false;
        }
        // Reached only by cases that dispatched, each of which reports the transaction as handled.
        return true;
    }
}
