/*
 * Drives a paged RecyclerView. onRefresh and loadMore both call a LoadMoreListener, and the caller
 * answers by passing each page's list to setData or setDataForPage. The with* methods only store
 * parts; setup attaches the layout manager and adapter, hooks LoadMoreHelper and the swipe layout,
 * and must run before loading, since loader is assigned only there. currentPage starts at
 * startPage, returns to it on refresh and advances after each non-empty page when the loader
 * allows more. While the real adapter has no items, an EmptyAdapter placeholder takes its place.
 */
package list;

import common.CollectionUtils;

import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvenex.core.R;

import java.util.List;
import java.util.Objects;

/**
 * 文件描述: 分页辅助类
 */
public class RecyclerPager<T> implements
        PagingState,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private EmptyAdapter emptyAdapter;
    /**
     * Filled in place by setDataForPage; when null, pages are still counted but no rows are
     * stored.
     */
    private List<T> dataList;
    /**
     * Assigned only in setup, yet setDataForPage, showLoadingFooter and setRefreshing use it.
     */
    private LoadMoreHelper loader;
    private int startPage = 1;
    private int currentPage = 1;
    /**
     * Together with loadingMore forms isLoading, which blocks a new refresh while either is set.
     */
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private SwipeRefreshLayout swipeRefresh;
    private boolean loadMoreEnabled = true;
    private LoadMoreListener loadMoreListener;
    /**
     * When true, a first-page load keeps element 0 of dataList and drops the rest.
     */
    private boolean keepHeader = false;
    private int spanCount = 1;
    private int pageSize = 20;

    public RecyclerPager(RecyclerView view) {
        recyclerView = view;
    }

    public interface LoadMoreListener {
        void onLoadMore(boolean refresh);
    }

    public RecyclerPager<T> withAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Grid and staggered-grid managers also overwrite spanCount, which getSpanCount reports; other
     * managers leave it unchanged. The manager is attached only in setup or updateAdapter.
     */
    public RecyclerPager withLayoutManager(RecyclerView.LayoutManager manager) {
        layoutManager = manager;
        if (manager != null) {
            if (manager instanceof GridLayoutManager) {
                setSpanCount(((GridLayoutManager) manager).Q());
            } else if (manager instanceof StaggeredGridLayoutManager) {
                setSpanCount(((StaggeredGridLayoutManager) manager).O());
            }
        }
        return this;
    }

    /**
     * Unlike withLayoutManager, attaches the new grid at once and leaves spanCount unchanged.
     */
    public GridLayoutManager useGrid(int spanCount) {
        GridLayoutManager gridLayout = new GridLayoutManager(recyclerView.getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayout);
        layoutManager = gridLayout;
        return gridLayout;
    }

    /**
     * Only stores the layout; setup applies the color and refresh listener through
     * setSwipeRefresh, so call this before setup.
     */
    public RecyclerPager<T> withSwipeRefresh(SwipeRefreshLayout swipeLayout) {
        swipeRefresh = swipeLayout;
        return this;
    }

    public void setSwipeRefresh(SwipeRefreshLayout swipeLayout) {
        swipeRefresh = swipeLayout;
        if (swipeRefresh != null) {
            swipeLayout.setColorSchemeColors(swipeLayout.getResources().getColor(R.color.colorPrimary));
            swipeLayout.setOnRefreshListener(this);
        }
    }

    public RecyclerPager<T> withLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RecyclerPager<T> withData(List<T> list) {
        dataList = list;
        return this;
    }

    public RecyclerPager<T> withKeepHeader(boolean keep) {
        keepHeader = keep;
        return this;
    }

    @Override
    public boolean isLoading() {
        return loadingMore || refreshing;
    }

    @Override
    public void onRefresh() {
        if (isLoading()) return;
        noMore = false;
        currentPage = getStartPage();
        showRefreshing();
        notifyLoadMore(true);
    }

    @Override
    public int getSpanCount() {
        return spanCount;
    }

    @Override
    public boolean isNoMoreData() {
        return noMore;
    }

    @Override
    public void loadMore() {
        if (CollectionUtils.isNotEmpty(recyclerView.getAdapter())) {
            recyclerView.getAdapter().getItemCount();
        }
        if (currentPage > getStartPage()) {
            loadingMore = true;
            showLoadingFooter(true);
            notifyLoadMore(false);
        }
    }

    public final void showLoadingFooter(boolean show) {
        if (show) loader.canLoadMore();
    }

    public void clearLoadMoreListener() {
        loadMoreListener = null;
    }

    /**
     * Clears both loading flags together; the spinner is hidden 500 ms later through the swipe
     * layout's handler.
     */
    public void finishRefreshing() {
        showLoadingFooter(false);
        if (loadingMore) loadingMore = false;
        refreshing = false;
        if (swipeRefresh != null) {
            swipeRefresh.postDelayed(() -> swipeRefresh.setRefreshing(false), 500);
        }
    }

    public final void showRefreshing() {
        if (swipeRefresh != null) {
            refreshing = true;
            swipeRefresh.setRefreshing(true);
        }
    }

    public EmptyAdapter getEmptyAdapter() {
        if (emptyAdapter == null) {
            emptyAdapter = new EmptyAdapter();
        }
        return emptyAdapter;
    }

    /**
     * With load-more enabled and an empty real adapter, the placeholder gets its own vertical
     * LinearLayoutManager; otherwise the stored manager and real adapter return, and only when not
     * already attached.
     */
    public final void updateAdapter(int stateCode) {
        if (loadMoreEnabled && (CollectionUtils.isEmpty(adapter) || adapter.getItemCount() == 0)) {
            EmptyAdapter emptyAdapter = getEmptyAdapter();
            emptyAdapter.setState(stateCode);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            recyclerView.setAdapter(emptyAdapter);
        } else {
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * -1111 is a code other than -999, so an empty result shows the no-data placeholder.
     */
    public void setData(List<T> data) {
        setDataForPage(data, -1111);
    }

    public void setDataForPage(List<T> data, int stateCode) {
        // Flags and spinner are reset first, then rows are replaced or appended and the adapter
        // notified; only after that is the placeholder chosen, because updateAdapter reads the
        // adapter's item count.
        finishRefreshing();
        if (adapter == null) return;
        int count = 0;
        if (!CollectionUtils.isEmpty(data)) {
            count = data.size();
        }
        // On the first page old rows are dropped before adding, so a refresh replaces rather than
        // appends.
        if (isFirstPage() && CollectionUtils.isNotEmpty(dataList)) {
            if (keepHeader) {
                T header = dataList.get(0);
                dataList.clear();
                dataList.add(header);
            } else {
                dataList.clear();
            }
        }
        if (count > 0) {
            if (dataList != null) {
                dataList.addAll(data);
            }
            if (isFirstPage()) {
                LoadMoreHelper.scrollToPosition(recyclerView, 0);
            }
        }
        Objects.requireNonNull(adapter).notifyDataSetChanged();
        updateAdapter(stateCode);
        // A null list leaves noMore false and currentPage unchanged, so the same page can be asked
        // for again; an empty list sets noMore.
        if (data == null) {
            noMore = false;
            return;
        }
        if (count > 0) {
            if (loader.canLoadMore()) currentPage = currentPage + 1;
            noMore = false;
        } else {
            noMore = true;
        }
    }

    public boolean isFirstPage() {
        return currentPage == startPage;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public final void notifyLoadMore(boolean refresh) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(refresh);
        }
    }

    public RecyclerPager setup() {
        // Falls back to a vertical LinearLayoutManager; the item animator must be a
        // SimpleItemAnimator, since it is cast before change animations are turned off.
        if (layoutManager == null) {
            layoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
            layoutManager.setAutoMeasureEnabled(true);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loader = LoadMoreHelper.attach(recyclerView, this);
        setSwipeRefresh(swipeRefresh);
        return this;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (recyclerView != null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Sets placeholder content directly without touching the state code; a later updateAdapter
     * with a code different from the last one replaces it.
     */
    public void showEmpty(int iconRes, String message) {
        getEmptyAdapter().setSingleItem(new EmptyItem(iconRes, message));
    }

    public void showEmptyMessage(String message) {
        getEmptyAdapter().setSingleItem(new EmptyItem(R.mipmap.bg_no_data, message));
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setRefreshing(boolean refreshing) {
        // Passes the flag to the loader, not to the swipe layout, so it needs setup first.
        loader.setEnabled(refreshing);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

}
