// Stand-in for AndroidX RecyclerView's LinearLayoutManager (AAR, not served here): a vertical or
// horizontal list; the RecyclerView stand-in lays the items out one after another (in order:
// the app never asks for a reversed layout).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * This stub ignores reverseLayout; AndroidX lays the items out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        mOrientation = orientation;
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    public int findFirstVisibleItemPosition() {
        return findFirstVisible();
    }
}
