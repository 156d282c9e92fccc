// Stand-in for AndroidUtilCode's SPUtils (AAR, not served here): getInstance() is the default store, the
// Application's SharedPreferences file "spUtils"; getInt/getLong/put as called.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static final SPUtils DEFAULT = new SPUtils();

    SPUtils() {
    }

    public static SPUtils getInstance() {
        return DEFAULT;
    }

    SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
