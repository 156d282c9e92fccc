// Stand-in for youth Banner's BannerUtils (io.github.youth5201314:banner, AAR, not served):
// dp2px(dp) converts with the system display density.
package com.youth.banner.util;

import android.content.res.Resources;

public class BannerUtils {
    private BannerUtils() {
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
