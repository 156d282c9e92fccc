// Stand-in for Play services' Cast MediaStatus (play-services-cast, AAR, not served). Obfuscated members as called:
// v2() = getWriter (Writer.f(status) = setAdBreakStatus), y2() = isPlayingAd, Z1() = getCurrentAdBreakClip.
package com.google.android.gms.cast;

public class MediaStatus {
    /**
     * Never assigned in this stub, so y2 is always false and Z1 always null, unlike the library's
     * receiver-fed status.
     */
    private AdBreakStatus adBreakStatus;
    private AdBreakClipInfo currentAdBreakClip;

    public AdBreakStatus getAdBreakStatus() {
        return adBreakStatus;
    }

    public boolean y2() {
        return currentAdBreakClip != null;
    }

    public AdBreakClipInfo Z1() {
        return currentAdBreakClip;
    }

    public Writer v2() {
        return new Writer();
    }

    public class Writer {
        public void f(AdBreakStatus status) {
            adBreakStatus = status;
        }
    }
}
