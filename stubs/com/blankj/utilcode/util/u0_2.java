// Stand-in for AndroidUtilCode's ResourceUtils under its obfuscated name (u0_2): f(res) = getDrawable, from
// the Application's resources and theme.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class u0_2 {
    private u0_2() {
    }

    public static Drawable f(int drawableRes) {
        return Utils.getApp().getDrawable(drawableRes);
    }
}
