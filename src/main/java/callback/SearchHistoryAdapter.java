/*
 * Streams a render page by page. onFinish comes after the last onPageReady.
 */
package callback;

import android.graphics.Bitmap;

/** Page bitmaps as they are rendered, then onFinish once all pages are done. */
public interface SearchHistoryAdapter {
    void onPageReady(int index, Bitmap bitmap);

    void onFinish();
}
