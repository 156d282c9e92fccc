// Stand-in for AndroidUtilCode's BarUtils under its obfuscated name (j_2): D(activity, color) =
// setStatusBarColor, on the activity's window.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class j_2 {
    private j_2() {
    }

    public static void D(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
