// Stand-in for AndroidUtilCode's SizeUtils under its obfuscated name (I0_2), from the app's DisplayMetrics:
// b(dp) = dp2px, i(sp) = sp2px, both rounded to whole pixels.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class I0_2 {
    private I0_2() {
    }

    public static int b(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int i(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }
}
