// Stand-in for AndroidUtilCode's ThreadUtils (AAR, not served here): runOnUiThread runs the task at once on
// the main thread, else posts it to the main looper.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static Handler sMain;

    private ThreadUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        synchronized (ThreadUtils.class) {
            if (sMain == null || sMain.getLooper() != Looper.getMainLooper()) sMain = new Handler(Looper.getMainLooper());
        }
        sMain.post(runnable);
    }
}
