// Stand-in for AndroidUtilCode's ColorUtils (AAR, not served here): getColor(res), from the Application's
// resources and theme.
package com.blankj.utilcode.util;

public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return Utils.getApp().getColor(colorRes);
    }
}
