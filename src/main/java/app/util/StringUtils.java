/*
 * String helpers that treat null as empty, or as equal only to null, instead of throwing.
 * getStringRes needs the application context from LabelApp2.
 */
package app.util;

import androidx.annotation.StringRes;

import java.nio.charset.StandardCharsets;

import app.main.LabelApp2;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is null or holds only whitespace. */
    public static boolean isBlank(String text) {
        // trim drops every character up to ' ', so " \t\n" counts as blank, while isEmpty counts
        // only zero length.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls are equal; a null and a string never are.
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static String getStringRes(@StringRes int resId) {
        return LabelApp2.getAppContext().getString(resId);
    }

    /** UTF-8 bytes of the text; null gives an empty array. */
    public static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
