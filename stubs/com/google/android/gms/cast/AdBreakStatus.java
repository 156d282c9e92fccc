// Stand-in for Play services' Cast AdBreakStatus (play-services-cast, AAR, not served): no member is called.
package com.google.android.gms.cast;

public class AdBreakStatus {
}
