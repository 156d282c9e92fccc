// Stand-in for the Doodle library's DoodleColor (picture utils, not served): the colour a stroke is
// painted in (an ARGB int).
package com.picutils.graffiti;

public class DoodleColor {
    /**
     * Only a plain colour; the library's DoodleColor can also paint with a bitmap.
     */
    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
