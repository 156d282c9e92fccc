// Stand-in for the Doodle library's DoodleShape (picture utils, not served): the form of a stroke.
// HAND_WRITE follows the finger.
package com.picutils.graffiti;

public enum DoodleShape {
    /**
     * The library's enum also has shapes such as LINE, ARROW and the circle and rectangle forms.
     */
    HAND_WRITE
}
