// Stand-in for Play services' Cast AdBreakClipInfo (play-services-cast, AAR, not served). Obfuscated members as
// called: c2() = getImageUrl, f2() = getWhenSkippableInMs (-1 when the clip cannot be skipped).
package com.google.android.gms.cast;

public class AdBreakClipInfo {
    private final String title;
    private final String imageUrl;
    private final long whenSkippableInMs;

    public AdBreakClipInfo(String title, String imageUrl, long whenSkippableInMs) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.whenSkippableInMs = whenSkippableInMs;
    }

    public String getTitle() {
        return title;
    }

    public String c2() {
        return imageUrl;
    }

    public long f2() {
        return whenSkippableInMs;
    }
}
