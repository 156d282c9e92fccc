// Stand-in for the Doodle library's IDoodle (picture utils, not served) under its obfuscated name
// Qa.a_2: a drawing surface over a bitmap (com.picutils.graffiti.DoodleView) with its pen, shape,
// size and colour, undo/redo, and the bitmap with everything drawn on it. The tree named it
// element.DoodleElement.
package Qa;

import android.graphics.Bitmap;

import com.picutils.graffiti.DoodleColor;
import com.picutils.graffiti.DoodlePen;
import com.picutils.graffiti.DoodleShape;

public interface a_2 {
    void setPen(DoodlePen pen);

    void setShape(DoodleShape shape);

    void setSize(float size);

    void setColor(DoodleColor color);

    void setEditMode(boolean editMode);

    boolean undo();

    boolean redo();

    void clear();

    Bitmap getDoodleBitmap();
}
