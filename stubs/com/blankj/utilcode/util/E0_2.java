// Stand-in for AndroidUtilCode's ScreenUtils under its obfuscated name (E0_2): i() = getScreenWidth,
// g() = getScreenHeight, the display's full (real) size in pixels.
package com.blankj.utilcode.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class E0_2 {
    private E0_2() {
    }

    public static int i() {
        return metrics().widthPixels;
    }

    public static int g() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return Utils.getApp().getResources().getDisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
