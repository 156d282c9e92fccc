package com.obvenex.sticker.type;

/**
 * detail: Sticker origin position enumeration class.
 */
public enum StickerPosition {

    LEFT, // left
    TOP, // top
    RIGHT, // right
    BOTTOM, // bottom

    ;

    /**
     * Get all positions of origin.
     * @return origin position type.
     */
    public static StickerPosition[] getAll() {
        // Builds a new array on every call, so a caller can change it without affecting other
        // callers.
        return new StickerPosition[]{LEFT, TOP, RIGHT, BOTTOM};
    }
}
