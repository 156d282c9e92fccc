// Stand-in for AndroidUtilCode's ColorUtils under its obfuscated name (x_2): a(res) = getColor, from the
// Application's resources and theme.
package com.blankj.utilcode.util;

public final class x_2 {
    private x_2() {
    }

    public static int a(int colorRes) {
        return Utils.getApp().getColor(colorRes);
    }
}
