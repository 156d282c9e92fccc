/*
 * Writes debug messages under the NewbieGuide tag.
 */
package util;

import android.util.Log;

/** Debug log of the guide pages. */
public class GuideLogger {

    public static final String TAG = "NewbieGuide";

    public static void log(String message) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(message));
    }
}
