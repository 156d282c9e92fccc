/*
 * Requests pages as the list is scrolled. attach registers a helper as a scroll listener. Each
 * forward scroll, and each settle into idle, runs one end check. That check asks the shared
 * PagingState to load more only when the list can't scroll further, the helper is enabled, and the
 * state is neither loading nor out of data.
 */
package list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the pager for the next page when the list is scrolled to its end, unless it is loading,
 * has no more data, or the helper is disabled.
 */
public class LoadMoreHelper extends RecyclerView.OnScrollListener {

    private final PagingState state;
    private boolean enabled = true;

    public LoadMoreHelper(PagingState state) {
        this.state = state;
    }

    public static LoadMoreHelper attach(RecyclerView recyclerView, PagingState state) {
        LoadMoreHelper helper = new LoadMoreHelper(state);
        recyclerView.addOnScrollListener(helper);
        return helper;
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
    }

    /** True while loading more is enabled. */
    public boolean canLoadMore() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only forward movement checks; scrolling back up or left never requests a page.
        if (dy > 0 || dx > 0) {
            checkEnd(recyclerView);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Checking on idle catches a list that comes to rest at its end without a further forward
        // scroll event.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkEnd(recyclerView);
        }
    }

    private void checkEnd(RecyclerView recyclerView) {
        // A list that fits on screen also counts as at its end, since it can't scroll either way.
        boolean atEnd = !recyclerView.canScrollVertically(1) && !recyclerView.canScrollHorizontally(1);
        if (enabled && atEnd && !state.isLoading() && !state.isNoMoreData()) {
            state.loadMore();
        }
    }
}
