// Stand-in for a Play services FIDO result callback (obfuscated J_2; play-services-fido, AAR, not served): n1
// receives the result, x the failure status.
package com.google.android.gms.internal.fido;

import com.google.android.gms.common.api.Status;

import java.util.List;

public abstract class J_2 {
    public abstract void n1(List value);

    public abstract void x(Status status);
}
