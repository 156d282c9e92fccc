// Stand-in for Play services' Cast MediaMetadata (play-services-cast, AAR, not served): its strings and images.
// Obfuscated members as called: f2(key) = getString, j2() = hasImages, c2() = getImages.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaMetadata {
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final Map<String, String> strings = new HashMap<>();
    private final List<WebImage> images = new ArrayList<>();

    /**
     * Takes any key. The library's putString throws IllegalArgumentException for a known key whose
     * type is not string.
     */
    public void putString(String key, String value) {
        strings.put(key, value);
    }

    public String f2(String key) {
        return strings.get(key);
    }

    public void addImage(WebImage image) {
        images.add(image);
    }

    public boolean j2() {
        return !images.isEmpty();
    }

    public List<WebImage> c2() {
        return images;
    }
}
