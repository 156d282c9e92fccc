// Stand-in for AndroidX Core's NestedScrollView (AAR, not served here): the framework ScrollView,
// a vertical scrolling container for one child. Obfuscated name kept: S(x, y, duration) =
// smoothScrollTo (ScrollView's own smooth scroll, which takes no duration).
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * scrollDurationMs is ignored, so the scroll runs at ScrollView's own pace rather than over
     * the given time.
     */
    public void S(int x, int y, int scrollDurationMs) {
        smoothScrollTo(x, y);
    }
}
