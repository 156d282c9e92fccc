// Stand-in for DevUtils' BarUtils (AAR, not served here): setStatusBarColor(activity, color) = status bar
// colour (as AndroidUtilCode's BarUtils stand-in), setStatusBarLightMode(activity, light) = light status bar
// (dark icons) on or off.
package dev.utils.app;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public final class BarUtils {
    private BarUtils() {
    }

    public static void setStatusBarColor(Activity activity, int color) {
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity, color);
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
