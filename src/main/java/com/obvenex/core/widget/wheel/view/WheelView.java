/*
 * Touch, fling and snap all work on one number, totalScrollY, which onDraw and getCurrentItem read
 * against initPosition to find the rows shown. ACTION_DOWN, setCurrentItem and every new fling or
 * snap cancel the scheduled scroll task first, so at most one is scheduled at a time. On release
 * the view either leaves the end to the gesture listener or snaps at once. The snap sends
 * MSG_FINISH to WheelHandler rather than calling the listener itself.
 */
package com.obvenex.core.widget.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;

import app.wheel.WheelHandler;
import app.wheel.WheelScrollTask;
import wheel.gesture.WheelFlingListener;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择控件: draws the adapter's items in a column, the middle row between two divider lines
 * being the current item. Dragging scrolls, a fling runs WheelScrollTask on a timer, and every
 * scroll ends snapped to a row, after which the listener gets the current item.
 */
public class WheelView extends View {

    /** What ended the scroll that smoothScroll snaps. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * Returned by getHandler, so code holding the view can post to it even before the view is
     * attached.
     */
    private final WheelHandler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Created by the first fling as a daemon thread, reused by later flings, and cancelled and
     * cleared on detach.
     */
    private Timer timer;
    private TimerTask scrollTask;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * True wraps indices modulo the item count and drops the scroll bounds; false clamps both to
     * the list.
     */
    private boolean loop = true;
    private int itemsVisible = 5;
    private float lineSpacingMultiplier = 2f;
    private final float textSize;
    /** The item shown in the middle when totalScrollY is 0. */
    private int initPosition;
    /** Pixels scrolled from initPosition, downwards in the list when positive. */
    private volatile int totalScrollY;
    /**
     * Y of the last event, so each ACTION_MOVE adds only the distance moved since then.
     */
    private float previousY;
    /**
     * Start point and time of the touch, compared at ACTION_UP to tell a tap from a drag.
     */
    private float downY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        for (Paint paint : new Paint[]{paintOuter, paintCenter}) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        paintOuter.setColor(Color.GRAY);
        paintCenter.setColor(Color.BLACK);
        paintIndicator.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setDividerColor(int color) {
        paintIndicator.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    /**
     * Row height as a multiple of the text size, kept within 1..4 so that a pixel figure passed
     * here still gives a usable row.
     */
    public void setLineSpacingMultiplier(float multiplier) {
        // For example, 1.6 stays 1.6, 0.5 becomes 1 and 30 becomes 4, which gives a 64 px row for
        // 16 px text.
        lineSpacingMultiplier = Math.max(1f, Math.min(4f, multiplier));
        requestLayout();
        invalidate();
    }

    /** An even count is raised by one so that a row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        // For example, 4 becomes 5, while 7 stays 7.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    /** Shows item in the middle without telling the listener. */
    public void setCurrentItem(int item) {
        // Cancels the fling task first, because resetting the scroll alone would not stop it.
        stopScroll();
        initPosition = item;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        int count = getItemsCount();
        // With no adapter or no items this returns 0; otherwise the modulo below would divide by
        // zero.
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row: with 32 px rows, initPosition 2 and totalScrollY 50, 50 / 32
        // = 1.56 rounds to 2, which gives index 4.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            // The second modulo makes negative indices positive: with 10 items, -3 gives (-3 + 10)
            // % 10 = 7.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** The handler WheelScrollTask sends its redraw and end-of-fling messages to. */
    @Override
    public Handler getHandler() {
        // Overrides View.getHandler, so it returns WheelHandler even while the view is detached,
        // and never the window's handler.
        return handler;
    }

    /** Starts the inertia scroll of a fling, velocity in pixels per second. */
    public void fling(float velocityY) {
        stopScroll();
        scrollTask = new WheelScrollTask(this, velocityY);
        if (timer == null) {
            timer = new Timer("WheelView", true);
        }
        // The first run is at once, then every 5 ms on the timer's thread, not the UI thread.
        timer.schedule(scrollTask, 0, 5);
    }

    public void stopScroll() {
        TimerTask task = scrollTask;
        if (task != null) {
            task.cancel();
            scrollTask = null;
        }
    }

    /** Snaps the scroll to the nearest row (within the list unless cyclic), then reports it. */
    public void smoothScroll(ACTION action) {
        stopScroll();
        float itemHeight = getItemHeight();
        // Nearest whole row: 50 px over 32 px rows gives 2, and -20 px gives -1, since
        // Math.round(-0.625) is -1.
        int rows = Math.round(totalScrollY / itemHeight);
        if (!loop) {
            // Keeps the row inside the list: with initPosition 2 and 5 items the allowed range is
            // -2..2.
            rows = Math.max(-initPosition, Math.min(getItemsCount() - 1 - initPosition, rows));
        }
        // The scroll jumps to the exact row offset in one step, for example 2 rows × 32 px = 64.
        totalScrollY = Math.round(rows * itemHeight);
        invalidate();
        handler.sendEmptyMessage(WheelHandler.MSG_FINISH);
    }

    public void onItemSelected() {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Visible rows times row height, rounded up, for example 5 × 32 = 160 px; resolveSize lets
        // an exact or smaller parent limit win. Width comes from the spec.
        int height = (int) Math.ceil(getItemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (count > 0) {
            int scrolled = (int) (totalScrollY / itemHeight);
            float rest = totalScrollY - scrolled * itemHeight;
            // One spare row on each side, so rows entering at the edges are drawn before they are
            // fully in view: 5 visible rows draw i from -3 to 3.
            int half = itemsVisible / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = initPosition + scrolled + i;
                if (loop) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                // Row i sits i rows from the middle and is moved up by the remainder, so a rest of
                // 10 lifts every row by 10 px.
                float y = centerY + i * itemHeight - rest;
                // The row within half a row of the middle takes the centre colour.
                Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
                // The baseline is shifted by half of ascent plus descent, which centres the text
                // vertically on y.
                canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                        y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // At ACTION_UP a true result means the gesture detector's listener handled the release,
        // and the snap below is skipped.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                previousY = downY = event.getY();
                downTime = event.getEventTime();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers Y and scrolls down the list.
                totalScrollY += (int) (previousY - event.getY());
                previousY = event.getY();
                if (!loop) {
                    float itemHeight = getItemHeight();
                    // These bounds let the first and last items reach the middle and no further:
                    // with initPosition 2, 5 items and 32 px rows the range is -64..64.
                    int top = (int) (-initPosition * itemHeight);
                    int bottom = (int) ((getItemsCount() - 1 - initPosition) * itemHeight);
                    totalScrollY = Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (flung) break;
                // A tap lasts less than 200 ms and moves less than half a row.
                boolean click = event.getEventTime() - downTime < 200
                        && Math.abs(event.getY() - downY) < getItemHeight() / 2;
                if (click) {
                    // a tap on a row above or below the middle brings that row to the middle
                    totalScrollY += Math.round((event.getY() - getHeight() / 2f) / getItemHeight()) * getItemHeight();
                }
                smoothScroll(click ? ACTION.CLICK : ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDetachedFromWindow();
    }
}
