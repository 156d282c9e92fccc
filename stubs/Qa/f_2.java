// Stand-in for the Doodle library's IDoodleSelectableItem (picture utils, not served) under its
// obfuscated name Qa.f_2: a drawn item (a stroke) that can be selected and moved in edit mode.
// The tree named it element.DoodleItem.
package Qa;

import android.graphics.PointF;

public interface f_2 {
    boolean isSelected();

    void setSelected(boolean selected);

    /** Whether the point (bitmap coordinates) is on the item. */
    boolean contains(float x, float y);

    /** How far the item has been moved from where it was drawn (bitmap pixels). */
    PointF getLocation();

    void setLocation(float x, float y);
}
