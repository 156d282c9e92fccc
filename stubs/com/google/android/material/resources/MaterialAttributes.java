// Stand-in for Material Components' MaterialAttributes (AAR, not served here): resolve (the theme's
// value, or null), resolveOrThrow (its data), resolveOrThrow(view, attr) for the view's context.
package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class MaterialAttributes {
    private MaterialAttributes() {
    }

    public static TypedValue resolve(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (attributeResId != 0 && context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static int resolveOrThrow(Context context, int attributeResId, String errorMessageComponent) {
        TypedValue typedValue = resolve(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    errorMessageComponent, attributeName(context, attributeResId)));
        }
        return typedValue.data;
    }

    public static int resolveOrThrow(View view, int attributeResId) {
        return resolveOrThrow(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    private static String attributeName(Context context, int attributeResId) {
        try {
            return context.getResources().getResourceName(attributeResId);
        } catch (RuntimeException e) {
            // An id without a name, such as 0, puts the number in the message; the library calls
            // getResourceName without a catch, so its lookup exception escapes.
            return String.valueOf(attributeResId);
        }
    }
}
