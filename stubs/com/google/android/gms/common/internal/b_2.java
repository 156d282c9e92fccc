// Stand-in for Play services' IAccountAccessor (obfuscated b_2; play-services-base, AAR, not served): a binder.
package com.google.android.gms.common.internal;

import android.os.IInterface;

public interface b_2 extends IInterface {
}
