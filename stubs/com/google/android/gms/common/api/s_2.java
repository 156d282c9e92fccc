// Stand-in for Play services' Result under its obfuscated name s_2 (play-services-base, AAR, not served).
package com.google.android.gms.common.api;

public interface s_2 extends Result {
}
