// Stand-in for AndroidX AppCompat's AppCompatSeekBar (AAR, not served here): the framework SeekBar, which
// already does what the app asks of it (AppCompat's tinting back-ports are not needed on API 35).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Unlike AppCompat, app:tickMarkTint and app:backgroundTint are ignored here.
 */
public class AppCompatSeekBar extends SeekBar {
    public AppCompatSeekBar(Context context) {
        super(context);
    }

    public AppCompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
