// Stand-in for the Doodle library's DoodlePen (picture utils, not served): what a stroke paints.
// BRUSH paints in the chosen colour.
package com.picutils.graffiti;

public enum DoodlePen {
    /**
     * The library's enum also has pens such as ERASER, TEXT and MOSAIC.
     */
    BRUSH
}
