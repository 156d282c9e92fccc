// Stand-in for AndroidX RecyclerView's StaggeredGridLayoutManager (AAR, not served here): laid out
// as a grid of spanCount lanes. Obfuscated name kept: O() = getSpanCount().
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;
    private final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = Math.max(1, spanCount);
        // AndroidX throws for an orientation other than HORIZONTAL or VERTICAL, but this stub
        // keeps any int.
        this.orientation = orientation;
    }

    @Override
    int orientation() {
        return orientation;
    }

    @Override
    int spanCount() {
        return spanCount;
    }

    public int O() {
        return spanCount;
    }
}
