// Stand-in for Play services' Cast MediaError (play-services-cast, AAR, not served): no member is called.
package com.google.android.gms.cast;

public class MediaError {
}
