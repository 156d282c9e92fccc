// Stand-in for Play services' RemoteCall (obfuscated v_2; play-services-base, AAR, not served): runs a call on a
// client and completes the given TaskCompletionSource.
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

public interface v_2 {
    void accept(Object client, Object completionSource) throws RemoteException;
}
