// Stand-in for AndroidX RecyclerView's LinearSmoothScroller (AAR, not served here): scrolls its
// target item into view, snapping to the start, end or nearest edge. The RecyclerView stand-in
// applies the scroll at once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;
    private static final float MILLISECONDS_PER_INCH = 25f;

    protected final DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator();
    private final float millisPerPx;

    public LinearSmoothScroller(Context context) {
        millisPerPx = MILLISECONDS_PER_INCH / context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference());
        int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
        int time = calculateTimeForDeceleration((int) Math.sqrt(dx * dx + dy * dy));
        if (time > 0) {
            action.update(-dx, -dy, time, mDecelerateInterpolator);
        }
    }

    /**
     * This stub always returns SNAP_TO_ANY; AndroidX picks SNAP_TO_END or SNAP_TO_START from the
     * sign of the scroll direction vector, and SNAP_TO_ANY only when that vector is unknown or
     * zero.
     */
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int getVerticalSnapPreference() {
        return SNAP_TO_ANY;
    }

    protected int calculateTimeForScrolling(int dx) {
        return (int) Math.ceil(Math.abs(dx) * millisPerPx);
    }

    protected int calculateTimeForDeceleration(int dx) {
        // A decelerating scroll takes about three times as long as a linear one over the distance.
        return (int) Math.ceil(calculateTimeForScrolling(dx) / .3356);
    }

    /** Distance to move the view by so that it shows inside the box, by the snap preference. */
    private static int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            default:
                int toStart = boxStart - viewStart;
                if (toStart > 0) {
                    return toStart;
                }
                int toEnd = boxEnd - viewEnd;
                return Math.min(0, toEnd);
        }
    }

    public int calculateDyToMakeVisible(View view, int snapPreference) {
        RecyclerView rv = recyclerView;
        if (rv == null || rv.layout == null || !rv.layout.canScrollVertically()) {
            return 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int top = view.getTop() - lp.topMargin - rv.getScrollY();
        int bottom = view.getBottom() + lp.bottomMargin - rv.getScrollY();
        return calculateDtToFit(top, bottom, rv.getPaddingTop(), rv.getHeight() - rv.getPaddingBottom(), snapPreference);
    }

    public int calculateDxToMakeVisible(View view, int snapPreference) {
        RecyclerView rv = recyclerView;
        if (rv == null || rv.layout == null || !rv.layout.canScrollHorizontally()) {
            return 0;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int left = view.getLeft() - lp.leftMargin - rv.getScrollX();
        int right = view.getRight() + lp.rightMargin - rv.getScrollX();
        return calculateDtToFit(left, right, rv.getPaddingLeft(), rv.getWidth() - rv.getPaddingRight(), snapPreference);
    }
}
