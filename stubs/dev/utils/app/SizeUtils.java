// Stand-in for DevUtils' SizeUtils (AAR, not served here), from the app's DisplayMetrics:
// dipConvertPx(dp) = dp to whole px, dipConvertPxf(dp) = dp to px (float), spConvertPx(sp) = sp to whole px,
// pxConvertDipf(px) = px to dp (float), pxConvertDip(px) = px to whole dp. a_2 is a size-callback type the
// tree names but never calls (its real name not known).
package dev.utils.app;

import android.view.View;

import dev.utils.DevUtils;

public final class SizeUtils {
    private SizeUtils() {
    }

    public interface a_2 {
        void a(View view, int width, int height);
    }

    public static int dipConvertPx(float dp) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dp);
    }

    public static float dipConvertPxf(float dp) {
        return dp * density();
    }

    public static int spConvertPx(float sp) {
        return com.blankj.utilcode.util.SizeUtils.sp2px(sp);
    }

    public static float pxConvertDipf(float px) {
        return px / density();
    }

    public static int pxConvertDip(float px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        return DevUtils.j().getResources().getDisplayMetrics().density;
    }
}
