// Stand-in for Play services' Cast internal utilities (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy reads it: DEFAULT_CODE is the success status code.
package cast.internal;

public final class CastUtils {
    public static final int DEFAULT_CODE = 0;

    private CastUtils() {
    }
}
