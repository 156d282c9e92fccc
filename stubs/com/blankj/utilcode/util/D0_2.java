// Stand-in for AndroidUtilCode's SPUtils under its obfuscated name (D0_2), on the same default store as
// SPUtils: i() = getInstance, p(key, def) = getLong, z(key, long) = put.
package com.blankj.utilcode.util;

public final class D0_2 extends SPUtils {
    private static final D0_2 DEFAULT = new D0_2();

    private D0_2() {
    }

    public static D0_2 i() {
        return DEFAULT;
    }

    public long p(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void z(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
