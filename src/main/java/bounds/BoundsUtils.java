/*
 * Static geometry helpers shared by the label editor. setOrigin writes a process-wide origin for
 * the printable area, and placeAt and callers read it. boundsFromCorners finds the box around an
 * array of mapped corner points. Spacing values of the font settings are turned into pixels
 * through the system display density. Because the origin is global, a placement is relative to
 * whichever label set it most recently.
 */
package bounds;

import android.content.res.Resources;
import android.graphics.RectF;

import app.label.sticker.ShapeItem;

/**
 * Sticker geometry: layers, placement, bounds of mapped corners, and the spacing of text in px.
 */
public class BoundsUtils {

    /** Top-left of the printable area on the label, in px; set by the last label laid out. */
    public static float originX;
    /**
     * Vertical part of the origin. setOrigin writes it together with originX.
     */
    public static float originY;

    public static void setOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public static void assignLayer(ShapeItem item, int layer) {
        // Writes the item's layerIndex directly, with no range check.
        item.layerIndex = layer;
    }

    /** Moves the item so that its top-left corner is at (x, y) of the printable area. */
    public static void placeAt(ShapeItem item, int x, int y) {
        float[] translation = item.getTranslation();
        // postTranslate adds the difference between the target and the current translation, so the
        // move is absolute. For example, an item at translation (30, 10) placed at (5, 5) with
        // origin (20, 40) shifts by (-5, 35) and ends at (25, 45).
        item.getMatrix().postTranslate(originX + x - translation[0], originY + y - translation[1]);
    }

    /** The box around the four corners (x0, y0, x1, y1, ...). */
    public static void boundsFromCorners(RectF out, float[] corners) {
        // Starts from the first point and widens the box with each later pair. An array shorter
        // than two floats throws ArrayIndexOutOfBoundsException.
        float left = corners[0];
        float top = corners[1];
        float right = corners[0];
        float bottom = corners[1];
        // The i + 1 bound skips a trailing unpaired value rather than reading past the end.
        for (int i = 2; i + 1 < corners.length; i += 2) {
            left = Math.min(left, corners[i]);
            right = Math.max(right, corners[i]);
            top = Math.min(top, corners[i + 1]);
            bottom = Math.max(bottom, corners[i + 1]);
        }
        out.set(left, top, right, bottom);
    }

    public static void computeBounds(RectF out, float[] corners) {
        boundsFromCorners(out, corners);
    }

    /** Letter spacing of the font settings in px: half a dp per unit. */
    public static float toLetterSpacing(float wordSpace) {
        // Uses the system's display metrics, not an activity's. For example, wordSpace 4 at
        // density 2 gives 4 × 2 / 2 = 4 px.
        return wordSpace * Resources.getSystem().getDisplayMetrics().density / 2f;
    }

    /** Line spacing of the font settings in px: half a dp per unit. */
    public static float toRowSpacing(float rowSpace) {
        return rowSpace * Resources.getSystem().getDisplayMetrics().density / 2f;
    }

    public static float getWordSpacing(float wordSpace) {
        // Delegates unchanged, so both names give the same pixels.
        return toLetterSpacing(wordSpace);
    }

    public static float getRowSpacing(float rowSpace) {
        return toRowSpacing(rowSpace);
    }
}
