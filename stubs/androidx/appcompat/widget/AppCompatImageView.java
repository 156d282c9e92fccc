// Stand-in for AndroidX AppCompat's AppCompatImageView (AAR, not served here): the framework ImageView, which
// already does what the app asks of it (AppCompat's tinting back-ports are not needed on API 35).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike AppCompat, app:srcCompat and app:tint are not read here.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
