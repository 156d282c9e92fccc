// Stand-in for DevUtils' ScreenUtils (AAR, not served here): getScreenWidth() (as b1_2.n).
package dev.utils.app;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return b1_2.n();
    }
}
