// Stand-in for AndroidX Core's MotionEventCompat (AAR, not served here): getActionMasked hands on to
// MotionEvent.
package androidx.core.view;

import android.view.MotionEvent;

public class MotionEventCompat {
    private MotionEventCompat() {
    }

    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
