// Stand-in for DevUtils' DeviceUtils (AAR, not served here): r() = the device's unique id (under its obfuscated
// name; the real one is not known), the same stored random id as AndroidUtilCode's DeviceUtils stand-in (g0_2.h()).
package dev.utils.app;

import com.blankj.utilcode.util.g0_2;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String r() {
        return g0_2.h();
    }
}
