// Stand-in for AndroidX AppCompat's TooltipCompat (AAR, not served here): hands on to the
// framework's View.setTooltipText.
package androidx.appcompat.widget;

import android.view.View;

public class TooltipCompat {
    private TooltipCompat() {
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
