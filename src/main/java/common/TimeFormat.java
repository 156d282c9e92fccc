/*
 * Formats the present moment with the given pattern, using US-locale symbols and the default time
 * zone.
 */
package common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The current time as text. */
public class TimeFormat {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
