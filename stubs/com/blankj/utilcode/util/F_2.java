// Stand-in for an AndroidUtilCode key-value read under an obfuscated name (F_2): s(key) = the string stored
// under key in the default SPUtils store, null when none is.
package com.blankj.utilcode.util;

public final class F_2 {
    private F_2() {
    }

    public static String s(String key) {
        return SPUtils.getInstance().prefs().getString(key, null);
    }
}
