// Stand-in for AndroidUtilCode's TimeUtils (AAR, not served here): millis2String(millis),
// "yyyy-MM-dd HH:mm:ss" in the default time zone.
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
