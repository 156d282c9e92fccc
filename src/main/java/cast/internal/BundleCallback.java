/*
 * Binder callback interface that delivers a single Bundle to its receiver.
 */
package cast.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onBundleReceived(Bundle bundle) throws RemoteException;
}
