// Stand-in for DevUtils' DeviceUtils (AAR, not served here): r() = the device's unique id (under its obfuscated
// name; the real one is not known), the same stored random id as AndroidUtilCode's DeviceUtils stand-in (com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId()).
package dev.utils.app;


public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String r() {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }
}
