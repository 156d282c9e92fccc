// Stand-in for Play services' Cast ImageHints (play-services-cast-framework, AAR, not served): the kind of image
// wanted and its size. Obfuscated member as called: X1() = getType.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    private final int type;
    private final int widthInPixels;
    private final int heightInPixels;

    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
        this.widthInPixels = widthInPixels;
        this.heightInPixels = heightInPixels;
    }

    public int X1() {
        return type;
    }
}
