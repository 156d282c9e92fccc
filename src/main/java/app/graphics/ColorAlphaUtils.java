/*
 * Sets a colour's top byte and leaves its RGB bits.
 */
package app.graphics;

/**
 * Colour alpha helper.
 */
public final class ColorAlphaUtils {

    private ColorAlphaUtils() {
    }

    /**
     * The colour with its alpha replaced by the given 0-255 value.
     */
    public static int withAlpha(int color, int alpha) {
        // For example, alpha 0x80 on 0xFF336699 gives 0x80336699.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
