// Stand-in for AndroidX AppCompat's AppCompatTextView (AAR, not served here): the framework TextView, which
// already does what the app asks of it (AppCompat's tinting back-ports are not needed on API 35).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike AppCompat, app:autoSizeTextType and app:backgroundTint are not read here.
 */
public class AppCompatTextView extends TextView {
    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
