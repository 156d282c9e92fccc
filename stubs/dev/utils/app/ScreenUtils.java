// Stand-in for DevUtils' ScreenUtils (AAR, not served here): getScreenWidth(), getScreenHeight() (the display's
// full size, as AndroidUtilCode's ScreenUtils stand-in ScreenUtils gives it), getStatusHeight() = status bar height,
// getNavigationBarHeight() = navigation bar height (the system's dimensions; 0 where the system defines none).
package dev.utils.app;

import android.content.res.Resources;


public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }

    public static int getStatusHeight() {
        return systemDimen("status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return systemDimen("navigation_bar_height");
    }

    private static int systemDimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }
}
