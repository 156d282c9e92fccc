// Stand-in for AndroidUtilCode's StringUtils (AAR, not served here): getString(res) from the Application's
// resources.
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }
}
