// Stand-in for Play services' Cast usage-log event kinds (zzml; play-services-cast, AAR, not served).
package com.google.android.gms.internal.cast;

public enum zzml {
    CAF_EXPANDED_CONTROLLER
}
