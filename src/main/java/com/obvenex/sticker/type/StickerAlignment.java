package com.obvenex.sticker.type;

/**
 * detail: Alignment Align type enumeration class.
 */
public enum StickerAlignment {

    TOP,          // Top alignment
    VER_MIDDLE,   // vertical mid-alignment
    BOTTOM,       // bottom aligned

    LEFT,         // left alignment
    HOR_MIDDLE,   // horizontal center alignment
    RIGHT,        // right alignment

    ;

    /**
     * Get all types of alignment
     * @return Alignment type
     */
    public static StickerAlignment[] getAll() {
        // Returns a new array on each call, with the vertical values first and then the horizontal
        // ones, in declaration order.
        return new StickerAlignment[]{TOP, VER_MIDDLE, BOTTOM, LEFT, HOR_MIDDLE, RIGHT};
    }
}
