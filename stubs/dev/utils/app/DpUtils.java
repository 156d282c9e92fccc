// Stand-in for DevUtils' DpUtils (AAR, not served here): dp2px(dp) = dp to whole px (as SizeUtils.dipConvertPx).
package dev.utils.app;

public final class DpUtils {
    private DpUtils() {
    }

    public static int dp2px(float dp) {
        return SizeUtils.dipConvertPx(dp);
    }
}
