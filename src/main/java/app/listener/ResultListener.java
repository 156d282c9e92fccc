/*
 * showText is a boxed Boolean, so implementations must allow for null.
 */
package app.listener;

import android.graphics.Bitmap;

/** The generated barcode: its bitmap, content, format index and whether its text is shown. */
public interface ResultListener {
    void onResult(Bitmap bitmap, String content, String formatIndex, Boolean showText);
}
