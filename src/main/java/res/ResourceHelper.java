package res;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/** Resources with an explicit theme (null for none). */
public class ResourceHelper {

    public static Drawable getDrawable(Resources resources, @DrawableRes int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
