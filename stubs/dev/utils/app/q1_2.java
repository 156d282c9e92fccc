// Stand-in for DevUtils' SizeUtils under its obfuscated name (q1_2), from the app's DisplayMetrics:
// d(dp) = dp to whole px, f(dp) = dp to px (float), t(sp) = sp to whole px, n(px) = px to dp (float),
// l(px) = px to whole dp. a_2 is a size-callback type the tree names but never calls.
package dev.utils.app;

import android.view.View;

import com.blankj.utilcode.util.I0_2;

import dev.utils.DevUtils;

public final class q1_2 {
    private q1_2() {
    }

    public interface a_2 {
        void a(View view, int width, int height);
    }

    public static int d(float dp) {
        return I0_2.b(dp);
    }

    public static float f(float dp) {
        return dp * density();
    }

    public static int t(float sp) {
        return I0_2.i(sp);
    }

    public static float n(float px) {
        return px / density();
    }

    public static int l(float px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        return DevUtils.j().getResources().getDisplayMetrics().density;
    }
}
