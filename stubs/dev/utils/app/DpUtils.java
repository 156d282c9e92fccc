// Stand-in for DevUtils' DpUtils (AAR, not served here): dp2px(dp) = dp to whole px (as q1_2.d).
package dev.utils.app;

public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(float dp) {
        return q1_2.d(dp);
    }
}
