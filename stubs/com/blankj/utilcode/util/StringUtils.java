// Stand-in for AndroidUtilCode's StringUtils (AAR, not served here): getString(res) from the Application's
// resources, isEmpty(text) (null or length 0).
package com.blankj.utilcode.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
