/*
 * Receives incoming binder transactions for the bundle callback interface and turns transaction 1
 * into an onBundleReceived call on a subclass.
 */
package cast.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.c0_2;

public abstract class BundleCallbackStub extends com.google.android.gms.internal.cast.A_2 implements BundleCallback {
    public BundleCallbackStub() {
        super("com.google.android.gms.cast.internal.IBundleCallback");
    }

    @Override // com.google.android.gms.internal.cast.A_2
    public final boolean j(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction 1, which carries a Bundle, is handled here.
        if (code != 1) {
            // Returning false reports the transaction code as not handled by this stub.
            return false;
        }
        // The Bundle is rebuilt through Bundle.CREATOR before the subclass method runs.
        Bundle bundle = (Bundle) c0_2.a(data, Bundle.CREATOR);
        c0_2.b(data);
        onBundleReceived(bundle);
        return true;
    }
}
