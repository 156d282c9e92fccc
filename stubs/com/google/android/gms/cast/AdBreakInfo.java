// Stand-in for Play services' Cast AdBreakInfo (play-services-cast, AAR, not served): no member is called.
package com.google.android.gms.cast;

public class AdBreakInfo {
}
