// Stand-in for Material Components' MaterialAttributes under its obfuscated name j6.b_2 (AAR, not
// served here): a(context, attr) = resolve (the theme's value, or null), g(context, attr, label) =
// resolveOrThrow (its data), h(view, attr) = resolveOrThrow for the view's context.
package j6;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class b_2 {
    private b_2() {
    }

    public static TypedValue a(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        if (attributeResId != 0 && context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static int g(Context context, int attributeResId, String errorMessageComponent) {
        TypedValue typedValue = a(context, attributeResId);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    errorMessageComponent, attributeName(context, attributeResId)));
        }
        return typedValue.data;
    }

    public static int h(View view, int attributeResId) {
        return g(view.getContext(), attributeResId, view.getClass().getCanonicalName());
    }

    private static String attributeName(Context context, int attributeResId) {
        try {
            return context.getResources().getResourceName(attributeResId);
        } catch (RuntimeException e) {
            return String.valueOf(attributeResId);
        }
    }
}
