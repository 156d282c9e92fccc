/*
 * Resolves theme attributes through a TypedValue, following references to their final value.
 */
package app.theme;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads attributes of the context's theme.
 */
public final class ThemeAttrUtils {

    private ThemeAttrUtils() {
    }

    /**
     * The theme's boolean for the attribute, or the default when the theme does not set it.
     */
    public static boolean resolveBoolean(Context context, int attrId, boolean defaultValue) {
        TypedValue value = new TypedValue();
        // An attribute that resolves to something other than a boolean, such as an integer, also
        // falls back to the default.
        if (context.getTheme().resolveAttribute(attrId, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
