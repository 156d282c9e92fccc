// Stand-in for a Play services FIDO pending-intent callback (obfuscated P_2; play-services-fido, AAR, not served).
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

public abstract class P_2 {
    public abstract void e(Status status, PendingIntent pendingIntent);
}
