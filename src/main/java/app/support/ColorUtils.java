/*
 * Looks up colour resources through the application context and checks colour strings against one
 * precompiled pattern. isColor only forwards to isValidColor.
 */
package app.support;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import java.util.regex.Pattern;

import app.main.LabelApp2;

/** Colour resources and colour strings ("#RRGGBB" or "#AARRGGBB"). */
public class ColorUtils {

    /**
     * The pattern is anchored at both ends, so "#FF8800" and "#80FF8800" match, but "#FFF",
     * "FF8800" and "#FF8800 " do not.
     */
    private static final Pattern COLOR = Pattern.compile("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return LabelApp2.getAppContext().getColor(resId);
    }

    public static boolean isValidColor(String color) {
        return color != null && COLOR.matcher(color).matches();
    }

    public static boolean isColor(String color) {
        return isValidColor(color);
    }
}
