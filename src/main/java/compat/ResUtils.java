/*
 * Loads a drawable by id through Context.getDrawable, themed by the given context.
 */
package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/** Resources in the context's theme. */
public class ResUtils {

    public static Drawable getDrawable(Context context, @DrawableRes int resId) {
        return context.getDrawable(resId);
    }
}
