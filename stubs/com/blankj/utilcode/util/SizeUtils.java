// Stand-in for AndroidUtilCode's SizeUtils (AAR, not served here), from the app's DisplayMetrics: dp2px(dp),
// sp2px(sp), both rounded to whole pixels.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics metrics() {
        // The library reads system display metrics, not the app's.
        return Utils.getApp().getResources().getDisplayMetrics();
    }
}
