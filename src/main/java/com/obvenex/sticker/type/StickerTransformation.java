package com.obvenex.sticker.type;

/**
 * detail: Decal transformation enumeration class.
 */
public enum StickerTransformation {

    ORIGIN, // Do not transform
    MIRROR, // mirroring
    ROTATE_90_CLOCK_WISE, // right rotate 90 degrees
    ROTATE_90_COUNTER_CLOCK_WISE, // ccw Rotate 90 degrees

    ;

    /**
     * Get all transforms
     * @return Transform Type
     */
    public static StickerTransformation[] getAll() {
        // Builds a new array per call, in the same order as the declarations above.
        return new StickerTransformation[]{
                ORIGIN, MIRROR, ROTATE_90_CLOCK_WISE, ROTATE_90_COUNTER_CLOCK_WISE
        };
    }
}
