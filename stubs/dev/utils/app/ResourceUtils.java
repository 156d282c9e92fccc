// Stand-in for DevUtils' ResourceUtils (AAR, not served here): getString(res) (as Z0_2.p0).
package dev.utils.app;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return Z0_2.p0(resId);
    }
}
