// Stand-in for Play services' internal Preconditions (play-services-basement, AAR, not served), under the name the
// tree's gservices and Cast copies call (also imported as support.GservicesSupport, re-pointed here):
// checkInitialized = checkNotNull, checkCondition = checkArgument.
package common;

public final class GservicesSupport {
    private GservicesSupport() {
    }

    public static <T> T checkInitialized(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static void checkCondition(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
