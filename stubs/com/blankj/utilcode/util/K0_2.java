// Stand-in for AndroidUtilCode's StringUtils under its obfuscated name (K0_2): d(res) = getString (hands on to
// StringUtils), g(text) = isEmpty (null or length 0).
package com.blankj.utilcode.util;

public final class K0_2 {
    private K0_2() {
    }

    public static String d(int resId) {
        return StringUtils.getString(resId);
    }

    public static boolean g(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
