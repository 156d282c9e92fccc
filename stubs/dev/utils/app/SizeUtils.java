// Stand-in for DevUtils' SizeUtils (AAR, not served here): dipConvertPx(dp) = dp to whole px (as q1_2.d).
package dev.utils.app;

public final class SizeUtils {
    private SizeUtils() {
    }

    public static int dipConvertPx(float dp) {
        return q1_2.d(dp);
    }
}
