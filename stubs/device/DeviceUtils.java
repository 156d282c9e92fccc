// Stand-in for Play services' PlatformVersion / DeviceProperties (play-services-basement, AAR, not served), under the
// name the tree's Cast copy uses.
package device;

import android.os.Build;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isAtLeastMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Always false in this stub, whatever the device. Play services decides this from the device's
     * system features.
     */
    public static boolean isTelevision() {
        return false;
    }
}
