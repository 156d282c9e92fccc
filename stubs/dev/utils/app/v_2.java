// Stand-in for DevUtils' DeviceUtils under its obfuscated name (v_2): r() = the device's unique id, the same
// stored random id as AndroidUtilCode's DeviceUtils stand-in (g0_2.h()).
package dev.utils.app;

import com.blankj.utilcode.util.g0_2;

public final class v_2 {
    private v_2() {
    }

    public static String r() {
        return g0_2.h();
    }
}
