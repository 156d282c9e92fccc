/*
 * Receives an export's rendered bitmaps in one call, together with the three flags the export was
 * asked with. The receiver can use the flags to decide which of the two lists it needs.
 */
package callback;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The rendered labels of an export: preview bitmaps (one per page) and print bitmaps (per copy,
 * one per page), with the flags the export was asked with.
 */
public interface EventTracker {
    void onPrintBitmaps(boolean withPreview, boolean withPrint, boolean includeFrame, ArrayList<Bitmap> bitmaps,
                        ArrayList<ArrayList<Bitmap>> indexedBitmaps);
}
