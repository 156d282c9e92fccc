// Stand-in for Play services' Cast usage logger (obfuscated Y5_2; play-services-cast, AAR, not served): d(event) logs
// a feature use. Usage logging is off here.
package com.google.android.gms.internal.cast;

public final class Y5_2 {
    private Y5_2() {
    }

    public static void d(zzml event) {
    }
}
