// Stand-in for youth Banner's LogUtils (io.github.youth5201314:banner, AAR, not served): d(msg)
// writes a debug line to the Android log under the tag "banner_log".
package com.youth.banner.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "banner_log";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
