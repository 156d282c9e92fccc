/*
 * Delivers a finished render in a single call instead of label by label.
 */
package callback;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** All pages rendered: preview bitmaps per page, and print bitmaps per copy and page. */
public interface BitmapsCallback {
    void onBitmaps(ArrayList<Bitmap> bitmaps, ArrayList<ArrayList<Bitmap>> indexedBitmaps);
}
