// Stand-in for AndroidX ViewPager (androidx.viewpager:viewpager, an AAR not served here): shows
// the pages of its PagerAdapter side by side, one page wide, scrolled to the current item; keeps
// the pages within the offscreen limit instantiated; setCurrentItem and a horizontal swipe switch
// pages and tell the OnPageChangeListeners; the adapter's notifyDataSetChanged makes the pages again.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final class ItemInfo {
        Object object;
        int position;
    }

    private PagerAdapter adapter;
    private int curItem;
    private int offscreenPageLimit = 1;
    private int scrollState = SCROLL_STATE_IDLE;
    private final List<ItemInfo> items = new ArrayList<>();
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final int touchSlop;
    private float downX, downY;
    private int downScrollX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and pages ----

    public void setAdapter(PagerAdapter adapter) {
        PagerAdapter old = this.adapter;
        if (old != null) {
            old.setPagerObserver(null);
            old.startUpdate(this);
            for (ItemInfo info : items) {
                old.destroyItem(this, info.position, info.object);
            }
            old.finishUpdate(this);
            items.clear();
            removeAllViews();
            curItem = 0;
            scrollTo(0, 0);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setPagerObserver(this::dataSetChanged);
            populate();
        }
    }

    /** The adapter's data changed: every page is made again, the current one kept where it still exists. */
    void dataSetChanged() {
        // Every page is destroyed and made again here. AndroidX instead asks getItemPosition for
        // each page and keeps in place those reported as POSITION_UNCHANGED, which is the default.
        adapter.startUpdate(this);
        for (ItemInfo info : items) {
            adapter.destroyItem(this, info.position, info.object);
        }
        adapter.finishUpdate(this);
        items.clear();
        int count = adapter.getCount();
        int item = Math.max(0, Math.min(curItem, count - 1));
        boolean moved = item != curItem;
        curItem = item;
        populate();
        if (moved) {
            dispatchOnPageSelected(item);
        }
        scrollTo(curItem * pageWidth(), 0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        // Each call runs populate here. AndroidX repopulates only when the limit actually changes.
        offscreenPageLimit = Math.max(1, limit);
        populate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : items) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo info : items) {
            if (adapter.isViewFromObject(child, info.object)) {
                return info;
            }
        }
        return null;
    }

    /** Instantiates the pages around the current one and destroys the others. */
    void populate() {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        adapter.startUpdate(this);
        int start = Math.max(0, curItem - offscreenPageLimit);
        int end = Math.min(count - 1, curItem + offscreenPageLimit);
        for (ItemInfo info : new ArrayList<>(items)) {
            if (info.position < start || info.position > end) {
                items.remove(info);
                adapter.destroyItem(this, info.position, info.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                ItemInfo info = new ItemInfo();
                info.position = position;
                info.object = adapter.instantiateItem(this, position);
                items.add(info);
            }
        }
        ItemInfo current = infoForPosition(curItem);
        adapter.setPrimaryItem(this, curItem, current == null ? null : current.object);
        adapter.finishUpdate(this);
        requestLayout();
    }

    // ---- current item ----

    public int getCurrentItem() {
        return curItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, isLaidOut());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == curItem && !always && !items.isEmpty()) {
            return;
        }
        boolean dispatchSelected = curItem != item;
        curItem = item;
        populate();
        // Nothing animates in this stub. A smooth scroll reports SETTLING, jumps straight to the
        // page and reports IDLE at once. AndroidX scrolls over time with a Scroller and reports
        // onPageScrolled along the way.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        if (dispatchSelected) {
            dispatchOnPageSelected(item);
        }
        scrollTo(item * pageWidth(), 0);
        dispatchOnPageScrolled(item, 0f, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // ---- listeners ----

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    private List<OnPageChangeListener> listenersNow() {
        return new ArrayList<>(pageChangeListeners);
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener listener : listenersNow()) {
            listener.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener listener : listenersNow()) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int newState) {
        if (scrollState == newState) {
            return;
        }
        scrollState = newState;
        for (OnPageChangeListener listener : listenersNow()) {
            listener.onPageScrollStateChanged(newState);
        }
    }

    // ---- measuring, layout and touch ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int pageWidth = pageWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo info = adapter == null ? null : infoForChild(child);
            if (child.getVisibility() != GONE && info != null) {
                int left = getPaddingLeft() + info.position * pageWidth;
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging) {
            scrollTo(curItem * pageWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        int pageWidth = pageWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging && pageWidth > 0) {
                    int max = (adapter.getCount() - 1) * pageWidth;
                    int x = Math.max(0, Math.min(max, downScrollX - (int) dx));
                    scrollTo(x, 0);
                    int position = x / pageWidth;
                    dispatchOnPageScrolled(position, (x - position * pageWidth) / (float) pageWidth, x - position * pageWidth);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = curItem;
                // The target here depends only on distance: more than a third of a page width
                // turns one page from the current item. AndroidX also weighs fling velocity, so
                // there a quick short flick can turn the page.
                if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && pageWidth > 0) {
                    float moved = downX - ev.getX();
                    if (moved > pageWidth / 3f) {
                        target = curItem + 1;
                    } else if (moved < -pageWidth / 3f) {
                        target = curItem - 1;
                    }
                }
                dragging = false;
                setCurrentItemInternal(target, true, true);
                return true;
            default:
                return true;
        }
    }

    // ---- nested types ----

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
