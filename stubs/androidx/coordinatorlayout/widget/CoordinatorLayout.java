// Stand-in for AndroidX CoordinatorLayout (AAR, not served here): a FrameLayout that places its
// children by their layout gravity. No child has a Behavior in this stand-in, so k(view)
// (dispatchDependentViewsChanged) finds no dependent view to tell and only lays out again.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Extends FrameLayout, unlike the library class, which extends ViewGroup and lays children out
 * through their Behaviors.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void k(View view) {
        requestLayout();
    }
}
