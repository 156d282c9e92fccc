// Stand-in for the Play services FIDO wrapper around a PendingIntent (obfuscated M_2; play-services-fido, AAR, not
// served).
package com.google.android.gms.internal.fido;

import android.app.PendingIntent;

public final class M_2 {
    public final PendingIntent pendingIntent;

    public M_2(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
