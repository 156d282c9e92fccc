// Stand-in for Play services' Cast MediaInfo (play-services-cast, AAR, not served). Obfuscated members as called:
// f2() = getMetadata, l2() = getWriter (Writer.b(list) = setAdBreaks).
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {
    private final MediaMetadata metadata;
    private List<AdBreakInfo> adBreaks;

    public MediaInfo(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public MediaMetadata f2() {
        return metadata;
    }

    public List<AdBreakInfo> getAdBreaks() {
        return adBreaks;
    }

    public Writer l2() {
        return new Writer();
    }

    public class Writer {
        public void b(List<AdBreakInfo> breaks) {
            adBreaks = breaks;
        }
    }
}
