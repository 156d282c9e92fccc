// Stand-in for Play services' Cast internal "no media session" exception (zzao; play-services-cast, AAR, not served).
package com.google.android.gms.cast.internal;

public class zzao extends Exception {
    public zzao() {
        super("No current media session");
    }
}
