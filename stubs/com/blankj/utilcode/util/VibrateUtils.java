// Stand-in for AndroidUtilCode's VibrateUtils (AAR, not served here): vibrate(ms) through the Vibrator service
// (needs android.permission.VIBRATE on a device; without it, or without a vibrator, nothing happens).
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrateUtils {
    private VibrateUtils() {
    }

    public static void vibrate(long millis) {
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        try {
            // The library lets the SecurityException through; this stub swallows it.
            vibrator.vibrate(millis);
        } catch (SecurityException ignored) {
            // no VIBRATE permission
        }
    }
}
