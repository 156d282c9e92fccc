// Stand-in for a Play services FIDO result callback (obfuscated H_2; play-services-fido, AAR, not served): h
// receives the result, x the failure status.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.api.Status;

public abstract class H_2 {
    public abstract void h(boolean value);

    public abstract void x(Status status);
}
