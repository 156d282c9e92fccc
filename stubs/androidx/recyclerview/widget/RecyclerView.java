// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview, an AAR not served here):
// a scrolling ViewGroup that creates and binds one child view per adapter item and places them as
// its LayoutManager says (linear vertical or horizontal, grid of equal spans); every notify* call
// rebinds at once. Members are the ones the app calls. The obfuscated nested names of the library
// (F_2 ViewHolder, n_2 ItemDecoration, o_2 LayoutManager, t_2 OnScrollListener) are re-pointed to
// these real names at their call sites.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    /** The bound holders, index = adapter position. */
    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final ItemAnimator itemAnimator = new NoAnimations();
    final State state = new State();
    int scrollState = SCROLL_STATE_IDLE;
    int pendingScrollPosition = NO_POSITION;
    boolean binding;
    boolean rebindPending;
    /** Content size along the scroll axis and the child frames (content coordinates), from onMeasure. */
    int contentMain;
    int[] frames = new int[0];
    private final int touchSlop;
    private float lastX, lastY, downX, downY;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    // ---- adapter and binding ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter == adapter) {
            rebindAll();
            return;
        }
        if (this.adapter != null) {
            this.adapter.attached.remove(this);
        }
        recycleAll();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attached.add(this);
        }
        scrollTo(0, 0);
        rebindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (this.layout != null) {
            this.layout.recyclerView = null;
        }
        this.layout = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /** Every item keeps its own view here, so there is no cache to size. */
    public void setItemViewCacheSize(int size) {
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    private void recycleAll() {
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        removeAllViews();
    }

    /** Binds every item of the adapter, reusing the holders that have the same view type. */
    void rebindAll() {
        // Creates and binds a holder for every adapter item at once in this stub, rather than only
        // for the items that the next layout pass shows, as AndroidX does.
        if (binding) {
            rebindPending = true;
            return;
        }
        binding = true;
        try {
            do {
                rebindPending = false;
                int count = adapter == null ? 0 : adapter.getItemCount();
                List<ViewHolder> old = new ArrayList<>(holders);
                holders.clear();
                for (int i = 0; i < count; i++) {
                    int type = adapter.getItemViewType(i);
                    ViewHolder holder = null;
                    if (i < old.size() && old.get(i) != null && old.get(i).itemViewType == type) {
                        holder = old.set(i, null);
                    } else {
                        for (int j = 0; j < old.size() && holder == null; j++) {
                            if (old.get(j) != null && old.get(j).itemViewType == type) {
                                holder = old.set(j, null);
                            }
                        }
                    }
                    if (holder == null) {
                        holder = adapter.createViewHolder(this, type);
                    }
                    holders.add(holder);
                    holder.position = i;
                }
                for (ViewHolder unused : old) {
                    if (unused != null) {
                        unused.position = NO_POSITION;
                    }
                }
                attachHolders();
                for (int i = 0; i < holders.size() && !rebindPending; i++) {
                    adapter.bindViewHolder(holders.get(i), i, Collections.emptyList());
                }
            } while (rebindPending);
        } finally {
            binding = false;
        }
        requestLayout();
        invalidate();
    }

    private void attachHolders() {
        boolean same = getChildCount() == holders.size();
        for (int i = 0; same && i < holders.size(); i++) {
            same = getChildAt(i) == holders.get(i).itemView;
        }
        if (same) {
            return;
        }
        removeAllViews();
        for (ViewHolder holder : holders) {
            View view = holder.itemView;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            addView(view, checkLayoutParams(params) ? params
                    : params == null ? generateDefaultLayoutParams() : generateLayoutParams(params));
        }
    }

    /** Rebinds the items in the range when their view types still match, otherwise binds all. */
    void rebindRange(int start, int count, Object payload) {
        if (binding || adapter == null || adapter.getItemCount() != holders.size()) {
            rebindAll();
            return;
        }
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        binding = true;
        try {
            for (int i = Math.max(0, start); i < start + count && i < holders.size(); i++) {
                if (holders.get(i).itemViewType != adapter.getItemViewType(i)) {
                    rebindPending = true;
                    break;
                }
                adapter.bindViewHolder(holders.get(i), i, payloads);
            }
        } finally {
            binding = false;
        }
        if (rebindPending) {
            rebindAll();
        } else {
            requestLayout();
            invalidate();
        }
    }

    // ---- holders and positions ----

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Returns the holder of any bound item here; AndroidX gives null for an item that is not
        // laid out on screen.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    // ---- decorations and listeners ----

    public void addItemDecoration(ItemDecoration decoration) {
        addItemDecoration(decoration, -1);
    }

    public void addItemDecoration(ItemDecoration decoration, int index) {
        if (index < 0) {
            decorations.add(decoration);
        } else {
            decorations.add(index, decoration);
        }
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    private List<OnScrollListener> scrollListenersNow() {
        return new ArrayList<>(scrollListeners);
    }

    void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        for (OnScrollListener listener : scrollListenersNow()) {
            listener.onScrollStateChanged(this, newState);
        }
    }

    // ---- scrolling ----

    boolean vertical() {
        return layout == null || layout.orientation() == VERTICAL;
    }

    private int maxScroll() {
        int viewport = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    @Override
    public void scrollTo(int x, int y) {
        // AndroidX RecyclerView ignores scrollTo and only logs a warning. This stub moves the
        // view's own scroll offset, clamped to the content, and scrollBy and every scroll in this
        // class go through it.
        int oldX = getScrollX();
        int oldY = getScrollY();
        if (vertical()) {
            x = 0;
            y = Math.max(0, Math.min(y, maxScroll()));
        } else {
            y = 0;
            x = Math.max(0, Math.min(x, maxScroll()));
        }
        super.scrollTo(x, y);
        // Listeners hear only of real moves here; AndroidX also calls onScrolled with zero deltas
        // after a layout changes the visible items.
        if (x != oldX || y != oldY) {
            for (OnScrollListener listener : scrollListenersNow()) {
                listener.onScrolled(this, x - oldX, y - oldY);
            }
        }
    }

    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        if (!isLayoutRequested()) {
            applyPendingScroll();
        }
        requestLayout();
    }

    public void smoothScrollToPosition(int position) {
        // Jumps at once in this stub; AndroidX animates the move through the layout manager's
        // smooth scroller.
        scrollToPosition(position);
    }

    public void smoothScrollBy(int dx, int dy) {
        // Jumps without animation and without entering SCROLL_STATE_SETTLING in this stub;
        // AndroidX animates the move and reports the settling state.
        scrollBy(dx, dy);
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
    }

    /** Start of the item along the scroll axis, in content coordinates, or -1. */
    int itemStart(int position) {
        if (position < 0 || position >= holders.size() || 4 * position + 3 >= frames.length) {
            return -1;
        }
        return vertical() ? frames[4 * position + 1] : frames[4 * position];
    }

    void applyPendingScroll() {
        if (pendingScrollPosition == NO_POSITION) {
            return;
        }
        int start = itemStart(pendingScrollPosition);
        if (start >= 0) {
            int padding = vertical() ? getPaddingTop() : getPaddingLeft();
            // The item is always brought to the top or left edge here; AndroidX's
            // LinearLayoutManager leaves an item that is already fully shown in place.
            int target = start - padding;
            if (vertical()) {
                scrollTo(0, target);
            } else {
                scrollTo(target, 0);
            }
        }
        pendingScrollPosition = NO_POSITION;
    }

    void startSmoothScroll(SmoothScroller scroller) {
        scroller.recyclerView = this;
        View target = layout == null ? null : layout.findViewByPosition(scroller.getTargetPosition());
        if (target == null) {
            scrollToPosition(scroller.getTargetPosition());
            return;
        }
        SmoothScroller.Action action = new SmoothScroller.Action(0, 0);
        scroller.onTargetFound(target, state, action);
        if (action.changed) {
            setScrollState(SCROLL_STATE_SETTLING);
            // The computed move is applied in one step, and the action's duration and interpolator
            // are ignored; AndroidX animates the move over that duration.
            scrollBy(action.dx, action.dy);
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return vertical() ? contentMain : super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return vertical() ? getScrollY() : super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : super.computeVerticalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentMain;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return vertical() ? super.computeHorizontalScrollOffset() : getScrollX();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return vertical() ? super.computeHorizontalScrollExtent() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private boolean canScrollNow() {
        if (layout == null) {
            return false;
        }
        return vertical() ? layout.canScrollVertically() : layout.canScrollHorizontally();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!canScrollNow()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return scrollState == SCROLL_STATE_SETTLING;
            case MotionEvent.ACTION_MOVE:
                float moved = vertical() ? e.getY() - downY : e.getX() - downX;
                if (Math.abs(moved) > touchSlop) {
                    lastX = e.getX();
                    lastY = e.getY();
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canScrollNow()) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                scrollBy((int) (lastX - e.getX()), (int) (lastY - e.getY()));
                lastX = e.getX();
                lastY = e.getY();
                return true;
            // There is no fling in this stub: releasing stops the scroll at once, while AndroidX
            // flings on ACTION_UP using the tracked velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return true;
            default:
                return true;
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measures and places every item, not only the ones in the viewport, as AndroidX layout
        // managers do.
        boolean vertical = vertical();
        int span = layout == null ? 1 : Math.max(1, layout.spanCount());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int cross = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int count = holders.size();
        frames = new int[4 * count];
        Rect insets = new Rect();
        int lineStart = 0, lineSize = 0, spanIndex = 0, maxCross = 0;
        List<Integer> line = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (spanIndex == span) {
                finishLine(line, lineStart, lineSize, vertical);
                lineStart += lineSize;
                lineSize = 0;
                spanIndex = 0;
                line.clear();
            }
            View child = holders.get(i).itemView;
            insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                Rect r = new Rect();
                decoration.getItemOffsets(r, child, this, state);
                insets.left += r.left;
                insets.top += r.top;
                insets.right += r.right;
                insets.bottom += r.bottom;
            }
            int crossStart = cross < 0 ? 0 : cross * spanIndex / span;
            int cell = cross < 0 ? -1 : cross * (spanIndex + 1) / span - crossStart;
            int extent = 0;
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int hMargins = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
                int vMargins = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
                int childWidthSpec = vertical ? crossChildSpec(cell, hMargins, lp.width) : mainChildSpec(lp.width);
                int childHeightSpec = vertical ? mainChildSpec(lp.height) : crossChildSpec(cell, vMargins, lp.height);
                child.measure(childWidthSpec, childHeightSpec);
                extent = vertical ? child.getMeasuredHeight() + vMargins : child.getMeasuredWidth() + hMargins;
                int crossExtent = vertical ? child.getMeasuredWidth() + hMargins : child.getMeasuredHeight() + vMargins;
                maxCross = Math.max(maxCross, cross < 0 ? crossExtent * span : crossStart + crossExtent);
                int left = (vertical ? crossStart : 0) + lp.leftMargin + insets.left;
                int top = (vertical ? 0 : crossStart) + lp.topMargin + insets.top;
                frames[4 * i] = left;
                frames[4 * i + 1] = top;
                frames[4 * i + 2] = left + child.getMeasuredWidth();
                frames[4 * i + 3] = top + child.getMeasuredHeight();
            }
            lineSize = Math.max(lineSize, extent);
            line.add(i);
            spanIndex++;
        }
        finishLine(line, lineStart, lineSize, vertical);
        contentMain = lineStart + lineSize;
        if (cross < 0) {
            cross = maxCross;
        } else if (crossMode == MeasureSpec.AT_MOST) {
            cross = Math.min(cross, maxCross);
        }
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int main = resolveSize(contentMain + mainPadding, mainSpec);
        int crossSize = crossMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(crossSpec)
                : resolveSize(cross + crossPadding, crossSpec);
        if (vertical) {
            setMeasuredDimension(Math.max(crossSize, getSuggestedMinimumWidth()), Math.max(main, getSuggestedMinimumHeight()));
        } else {
            setMeasuredDimension(Math.max(main, getSuggestedMinimumWidth()), Math.max(crossSize, getSuggestedMinimumHeight()));
        }
    }

    /** Moves the frames of a finished line of items to the line's start along the scroll axis. */
    private void finishLine(List<Integer> line, int lineStart, int lineSize, boolean vertical) {
        for (int i : line) {
            int axis = vertical ? 1 : 0;
            frames[4 * i + axis] += lineStart;
            frames[4 * i + axis + 2] += lineStart;
        }
    }

    private static int crossChildSpec(int cell, int margins, int lpSize) {
        if (lpSize >= 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (cell < 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int available = Math.max(0, cell - margins);
        return MeasureSpec.makeMeasureSpec(available,
                lpSize == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private static int mainChildSpec(int lpSize) {
        return lpSize >= 0 ? MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        state.itemCount = holders.size();
        for (int i = 0; i < holders.size() && 4 * i + 3 < frames.length; i++) {
            View child = holders.get(i).itemView;
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft() + frames[4 * i], getPaddingTop() + frames[4 * i + 1],
                        getPaddingLeft() + frames[4 * i + 2], getPaddingTop() + frames[4 * i + 3]);
            }
        }
        applyPendingScroll();
        scrollTo(getScrollX(), getScrollY());
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(c, this, state);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(c, this, state);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && (layout == null || layout.checkLayoutParams((LayoutParams) p));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // With no layout manager, this stub and the two generateLayoutParams methods below build
        // plain RecyclerView params; AndroidX throws IllegalStateException when there is no
        // LayoutManager.
        return layout != null ? layout.generateDefaultLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return layout != null ? layout.generateLayoutParams(getContext(), attrs) : new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return layout != null ? layout.generateLayoutParams(p)
                : p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> attached = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("ViewHolder views must not be attached when created.");
            }
            holder.itemViewType = viewType;
            return holder;
        }

        @SuppressWarnings("unchecked")
        final void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            holder.position = position;
            onBindViewHolder((VH) holder, position, payloads);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.rebindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (RecyclerView rv : new ArrayList<>(attached)) {
                rv.rebindRange(positionStart, itemCount, payload);
            }
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /**
     * Places the items: the RecyclerView asks it for the scroll orientation and the span count,
     * and lays the children out itself.
     */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        private boolean autoMeasure = true;

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
            return new RecyclerView.LayoutParams(c, attrs);
        }

        public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
            return lp instanceof MarginLayoutParams ? new RecyclerView.LayoutParams((MarginLayoutParams) lp)
                    : new RecyclerView.LayoutParams(lp);
        }

        public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
            return lp != null;
        }

        public boolean canScrollVertically() {
            return orientation() == VERTICAL;
        }

        public boolean canScrollHorizontally() {
            return orientation() == HORIZONTAL;
        }

        /**
         * The flag is stored but never read; measuring in this stub does not depend on it.
         */
        public void setAutoMeasureEnabled(boolean enabled) {
            autoMeasure = enabled;
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (recyclerView != null) {
                recyclerView.startSmoothScroll(smoothScroller);
            }
        }

        /** Adapter position of the first item that shows in the viewport, or NO_POSITION. */
        int findFirstVisible() {
            RecyclerView rv = recyclerView;
            if (rv == null || rv.holders.isEmpty()) {
                return NO_POSITION;
            }
            boolean vertical = rv.vertical();
            int start = vertical ? rv.getScrollY() : rv.getScrollX();
            int end = start + (vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                    : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight());
            for (int i = 0; i < rv.holders.size() && 4 * i + 3 < rv.frames.length; i++) {
                int a = rv.frames[4 * i + (vertical ? 1 : 0)];
                int b = rv.frames[4 * i + (vertical ? 3 : 2)];
                if (b > start && a < end) {
                    return i;
                }
            }
            return NO_POSITION;
        }
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Item animations are not played: changes show at once. */
    public abstract static class ItemAnimator {
    }

    private static final class NoAnimations extends SimpleItemAnimator {
    }

    public abstract static class SmoothScroller {
        RecyclerView recyclerView;
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        protected abstract void onTargetFound(View targetView, State state, Action action);

        public static class Action {
            int dx, dy, duration;
            Interpolator interpolator;
            boolean changed;

            public Action(int dx, int dy) {
                this.dx = dx;
                this.dy = dy;
            }

            public void update(int dx, int dy, int duration, Interpolator interpolator) {
                this.dx = dx;
                this.dy = dy;
                this.duration = duration;
                this.interpolator = interpolator;
                changed = true;
            }
        }
    }
}
