// Stand-in for the Cast framework's UI helpers (play-services-cast-framework, AAR, not served), named as the tree's
// expanded controller calls them: a shrunken copy of a bitmap stands in for the blurred poster, and a drawable is
// tinted with a colour resource.
package app.cast.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class UiUtils {
    private UiUtils() {
    }

    /**
     * The radius is ignored and nothing is blurred, unlike the framework's helper; the bitmap is
     * only scaled.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float scale, float radius) {
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Drawable getTintedDrawable(Context context, int colorRes, int drawableRes) {
        Drawable drawable = context.getDrawable(drawableRes).mutate();
        if (colorRes != 0) {
            drawable.setTint(context.getColor(colorRes));
        }
        return drawable;
    }
}
