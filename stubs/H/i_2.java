// Stand-in for AndroidX Core's ResourcesCompat (AAR, not served here) under its obfuscated name
// H.i_2: g(res, id, theme) = getDrawable.
package H;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class i_2 {
    private i_2() {
    }

    public static Drawable g(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
