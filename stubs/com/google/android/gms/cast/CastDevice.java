// Stand-in for Play services' CastDevice (play-services-cast, AAR, not served). Obfuscated member as called:
// Y1() = getFriendlyName.
package com.google.android.gms.cast;

public class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String Y1() {
        return friendlyName;
    }
}
