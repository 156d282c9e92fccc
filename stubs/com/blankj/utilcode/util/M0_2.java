// Stand-in for AndroidUtilCode's TimeUtils under its obfuscated name (M0_2): Q0(millis) = millis2String,
// "yyyy-MM-dd HH:mm:ss" in the default time zone.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class M0_2 {
    private M0_2() {
    }

    public static String Q0(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
