// Stand-in for Play services' GoogleApiClient under its obfuscated name j_2 (play-services-base, AAR, not served).
package com.google.android.gms.common.api;

public abstract class j_2 {
}
