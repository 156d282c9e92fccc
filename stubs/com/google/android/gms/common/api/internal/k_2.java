// Stand-in for Play services' IStatusCallback (obfuscated k_2; play-services-base, AAR, not served): a binder callback.
package com.google.android.gms.common.api.internal;

import android.os.IInterface;

public interface k_2 extends IInterface {
}
