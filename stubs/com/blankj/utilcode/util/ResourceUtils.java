// Stand-in for AndroidUtilCode's ResourceUtils (AAR, not served here): getDrawable(res), from the
// Application's resources and theme.
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Drawable getDrawable(int drawableRes) {
        return Utils.getApp().getDrawable(drawableRes);
    }
}
