// Stand-in for DevUtils' BarUtils under its obfuscated name (j_2): C(activity, color) = status bar colour
// (as AndroidUtilCode's BarUtils stand-in), K(activity, light) = light status bar (dark icons) on or off.
package dev.utils.app;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class j_2 {
    private j_2() {
    }

    public static void C(Activity activity, int color) {
        com.blankj.utilcode.util.j_2.D(activity, color);
    }

    public static void K(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
