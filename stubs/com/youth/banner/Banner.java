// Stand-in for youth Banner's Banner (io.github.youth5201314:banner, AAR, not served): a view that
// pages through its adapter's items, one page showing at a time. A horizontal swipe goes to the
// next or previous page (wrapping round), a tap reaches the page's own views (their click
// listeners), and while its lifecycle owner is started it moves on by itself every loop time
// (3 s). The indicator is shown at the bottom centre and told the page count and current page.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {

    private static final long LOOP_TIME = 3000;

    private final FrameLayout pages;
    private final List<View> pageViews = new ArrayList<>();
    private final int touchSlop;
    private BA adapter;
    private Indicator indicator;
    private int current;
    private boolean looping;
    private float downX;
    private float downY;
    private boolean dragging;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping) return;
            if (pageViews.size() > 1) setCurrentItem(current + 1);
            postDelayed(this, LOOP_TIME);
        }
    };

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            start();
        } else if (event == Lifecycle.Event.ON_STOP) {
            stop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            source.getLifecycle().removeObserver(this.lifecycleObserver);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes and binds one page per item and shows the first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Banner<T, BA> setAdapter(BA adapter) {
        this.adapter = adapter;
        pages.removeAllViews();
        pageViews.clear();
        current = 0;
        if (adapter != null) {
            RecyclerView.Adapter raw = adapter;
            for (int i = 0; i < adapter.getRealCount(); i++) {
                RecyclerView.ViewHolder holder = raw.createViewHolder(pages, raw.getItemViewType(i));
                raw.onBindViewHolder(holder, i);
                pageViews.add(holder.itemView);
                pages.addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        showCurrent();
        return this;
    }

    public Banner<T, BA> setIndicator(Indicator indicator) {
        if (this.indicator != null) removeView(this.indicator.getIndicatorView());
        this.indicator = indicator;
        if (indicator != null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density);
            addView(indicator.getIndicatorView(), params);
            indicator.onPageChanged(pageViews.size(), current);
        }
        return this;
    }

    public Banner<T, BA> setIndicatorSpace(int space) {
        if (indicator != null) indicator.setIndicatorSpace(space);
        return this;
    }

    /** Starts and stops the automatic paging with the owner (started: paging). */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        if (owner != null) owner.getLifecycle().addObserver(lifecycleObserver);
        return this;
    }

    public Banner<T, BA> start() {
        stop();
        looping = true;
        postDelayed(loopTask, LOOP_TIME);
        return this;
    }

    public Banner<T, BA> stop() {
        looping = false;
        removeCallbacks(loopTask);
        return this;
    }

    /** Shows page `item`, wrapping round at both ends. */
    public Banner<T, BA> setCurrentItem(int item) {
        int count = pageViews.size();
        if (count == 0) return this;
        current = ((item % count) + count) % count;
        showCurrent();
        return this;
    }

    /**
     * Pages change at once here, because only the current page is VISIBLE and the rest are GONE,
     * so there is no slide animation. The page also does not follow the finger: a swipe takes
     * effect only on ACTION_UP in onTouchEvent. The library's Banner instead pages through a
     * ViewPager2 that scrolls with the drag.
     */
    private void showCurrent() {
        for (int i = 0; i < pageViews.size(); i++) {
            pageViews.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        if (indicator != null) indicator.onPageChanged(pageViews.size(), current);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop) {
                    setCurrentItem(dx < 0 ? current + 1 : current - 1);
                    if (looping) start();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            removeCallbacks(loopTask);
            postDelayed(loopTask, LOOP_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }
}
