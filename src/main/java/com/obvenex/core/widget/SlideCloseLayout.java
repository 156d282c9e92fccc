/*
 * Touch handling runs in two stages. onInterceptTouchEvent watches a gesture from its down point
 * and takes it once the move qualifies as a vertical drag, and onTouchEvent then gets the rest.
 * downY is the origin of every offset, and moveContent shifts all children and fades the
 * background together.
 */
package com.obvenex.core.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Frame of a full-screen image viewer. A vertical drag moves its content with the finger and fades
 * the background given to setGradualBackground. Let go past a quarter of the height, it tells the
 * LayoutScrollListener (the viewer then closes); otherwise the content goes back in place.
 */
public class SlideCloseLayout extends FrameLayout {

    public interface LayoutScrollListener {
        void onLayoutClosed();
    }

    private Drawable gradualBackground;
    private LayoutScrollListener scrollListener;
    /**
     * The system's minimum travel in pixels before a move counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlideCloseLayout(Context context) {
        this(context, null);
    }

    public SlideCloseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideCloseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGradualBackground(Drawable background) {
        gradualBackground = background;
    }

    public void setLayoutScrollListener(LayoutScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                // Reset on every down, so a finished gesture never leaves the layout intercepting
                // the next one.
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger, mainly vertical move is taken; pinches and page swipes stay with
                // the content.
                float dy = ev.getRawY() - downY;
                // Example: with a slop of 16, a move with dy 40 and dx 15 qualifies, since 40 > 16
                // and 40 > 30; with dx 25 it does not, since 40 < 50.
                if (ev.getPointerCount() == 1 && Math.abs(dy) > touchSlop && Math.abs(dy) > 2 * Math.abs(ev.getRawX() - downX)) {
                    dragging = true;
                }
                return dragging;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getRawY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Any move that reaches this handler counts as a drag, even without the slop and
                // direction test.
                dragging = true;
                moveContent(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: with a height of 2000, releasing at dy 520 passes 500 and closes, while
                // 480 springs back. A cancel never closes.
                boolean close = dragging && ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > getHeight() / 4f;
                dragging = false;
                if (close && scrollListener != null) {
                    scrollListener.onLayoutClosed();
                } else {
                    // Also runs when no listener is set, so the content always returns to rest.
                    moveContent(0);
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the children by dy and fades the background: opaque at rest, clear at half the height. */
    private void moveContent(float dy) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(dy);
        }
        if (gradualBackground != null) {
            // Example: a height of 2000 gives a half of 1000; dy 300 gives a fraction of 0.3 and
            // an alpha of 178, and any dy past 1000 clamps the alpha to 0. The max with 1 avoids
            // dividing by zero before layout.
            float fraction = Math.min(1f, Math.abs(dy) / Math.max(1f, getHeight() / 2f));
            gradualBackground.setAlpha((int) (255 * (1f - fraction)));
        }
    }
}
