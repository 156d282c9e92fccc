/*
 * Both methods replace what the TextView had: setTopDrawable clears the other three compound
 * drawables, and setDrawable overwrites all four paddings.
 */
package app.support;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/** Drawables on TextViews. */
public class TextStyleUtils {

    /** Puts the drawable above the text, sized width x height px. */
    public static void setTopDrawable(@DrawableRes int resId, int width, int height, TextView textView) {
        Drawable drawable = textView.getContext().getDrawable(resId);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set
            // before it is attached; a null drawable simply empties the top slot.
            drawable.setBounds(0, 0, width, height);
        }
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /** Sets the drawable as the text's background, with the text padded by h and v px. */
    public static void setDrawable(@DrawableRes int resId, int hPadding, int vPadding, TextView textView) {
        textView.setBackgroundResource(resId);
        textView.setPadding(hPadding, vPadding, hPadding, vPadding);
    }
}
