/*
 * Horizontal slider whose value is signed around a centre. The track fills from the middle toward
 * the thumb, in leftColor below the centre and rightColor above it. Internally mState runs from 0
 * to range, and centerProgress is half of range, so the public value is mState minus
 * centerProgress. onMeasure records the size, onDraw lays out the track and thumb and stores a
 * larger touch rectangle, and onTouchEvent uses that rectangle to decide whether a drag has
 * started.
 */
package com.obvenex.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import app.support.LogHelper;

public class CenteredSeekBar extends View {

    public Paint mPaint;
    public Drawable dragIcon;
    public int progressBgColor;
    public float range = 100; // 进度总范围
    public float mState = 50; // 滑块位置，取值 0~range
    /**
     * Midpoint of range, which is value 0 on the public scale.
     */
    public float centerProgress = 50;
    public float measuredHeight;
    public float measuredWidth;
    public int leftColor;
    public int rightColor;
    /**
     * Thumb bounds, worked out again on every draw.
     */
    public Rect thumbRect;
    /**
     * Thumb bounds grown by thumbPadding on every side. It is empty until the first draw, so an
     * earlier press cannot start a drag.
     */
    public Rect touchRect;
    public boolean dragging = false;
    public SeekBarChangeListener listener;
    public int paddingHor = SizeUtils.dipConvertPx(16.0F); // 两边边距
    public int seekHeight = SizeUtils.dipConvertPx(2.0F); // 进度条高度
    public int thumbPadding = SizeUtils.dipConvertPx(8.0F); // 方便拖动,热区外扩


    public interface SeekBarChangeListener {
        // 停止触摸
        void onStopTracking(int value);

        // 拖动中
        void onProgressChanged(int value);

        // 设置进度
        void onValueSet(int value);
    }

    public CenteredSeekBar(Context context) {
        super(context);
        // Defaults are set before init so that loadAttributes can override them from XML.
        leftColor = rightColor = getResources().getColor(R.color.color_222222);
        progressBgColor = getResources().getColor(R.color.color_e9e9e9);
        dragIcon = getResources().getDrawable(R.drawable.seekbar_black_thumb);
        thumbRect = new Rect();
        touchRect = new Rect();
        init(null);
    }

    public CenteredSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftColor = rightColor = getResources().getColor(R.color.color_222222);
        progressBgColor = getResources().getColor(R.color.color_e9e9e9);
        dragIcon = getResources().getDrawable(R.drawable.seekbar_black_thumb);
        thumbRect = new Rect();
        touchRect = new Rect();
        init(attrs);
    }

    public CenteredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftColor = rightColor = getResources().getColor(R.color.color_222222);
        progressBgColor = getResources().getColor(R.color.color_e9e9e9);
        dragIcon = getResources().getDrawable(R.drawable.seekbar_black_thumb);
        thumbRect = new Rect();
        touchRect = new Rect();
        init(attrs);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 400 and padding 16 give a track from 16 to 384 and midLeft = 184 + 16 =
        // 200; mState 75 of range 100 gives curPos = 16 + 368 × 0.75 = 292.
        int midLeft = (int) ((measuredWidth - paddingHor * 2) / 2.0F) + paddingHor;
        int curPos = paddingHor + (int) ((measuredWidth - paddingHor * 2) * (mState / range));
        int midHeight = (int) (measuredHeight / 2.0F);
        mPaint.setColor(progressBgColor);
        // Half the track height, so the track ends are fully rounded.
        int radius = (int) (seekHeight / 2.0F);
        float left = paddingHor;
        float right = measuredWidth - paddingHor;
        canvas.drawRoundRect(left, midHeight - radius, right, midHeight + radius, radius, radius, mPaint);
        // At the exact centre, curPos equals midLeft, so this branch draws a zero-width fill.
        if (mState <= centerProgress) { // 左侧
            mPaint.setColor(leftColor);
            canvas.drawRoundRect(curPos, midHeight - radius, midLeft, midHeight + radius, radius, radius, mPaint);
        } else if (mState > centerProgress) {
            mPaint.setColor(rightColor);
            canvas.drawRoundRect(midLeft, midHeight - radius, curPos, midHeight + radius, radius, radius, mPaint);
        }

        // The thumb is centred on curPos horizontally and on the view's vertical middle.
        thumbRect.left = curPos - dragIcon.getIntrinsicWidth() / 2;
        thumbRect.top = midHeight - dragIcon.getIntrinsicHeight() / 2;
        thumbRect.right = curPos + dragIcon.getIntrinsicWidth() / 2;
        thumbRect.bottom = midHeight + dragIcon.getIntrinsicHeight() / 2;
        // The hit area is rebuilt only here, so it follows the thumb after each redraw.
        touchRect.left = thumbRect.left - thumbPadding;
        touchRect.top = thumbRect.top - thumbPadding;
        touchRect.right = thumbRect.right + thumbPadding;
        touchRect.bottom = thumbRect.bottom + thumbPadding;
        dragIcon.setBounds(thumbRect);
        dragIcon.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are read straight from the specs, so they are the sizes the parent offers rather
        // than the ones finally set.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        LogHelper.printAll("测###试11", event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A drag starts only when the press lands inside touchRect. The press is always
            // consumed, so the view still gets the later move and up events.
            dragging = touchRect.contains((int) x, (int) y);
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            // Stops a scrolling parent from taking over the gesture while the thumb moves.
            getParent().requestDisallowInterceptTouchEvent(true);
            // Maps x linearly onto 0..range and clamps at the ends. Example: width 400, padding
            // 16, range 100 and x 200 give 184 × 100 / 368 = 50.
            float mTX = x - paddingHor;
            float mWidth = measuredWidth - 2 * paddingHor;
            if (mTX <= 0) {
                mState = 0;
            } else if (mTX >= mWidth) {
                mState = range;
            } else {
                mState = mTX * range / mWidth;
            }
            if (listener != null) {
                // Reports the signed value truncated toward zero; for example, mState 12.7 with
                // centre 50 gives -37.
                listener.onProgressChanged((int) (mState - centerProgress));
            }
            invalidate();
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Releases the parent and reports the final value on every up event, even when no drag
            // was in progress.
            getParent().requestDisallowInterceptTouchEvent(false);
            dragging = false;
            if (listener != null) {
                listener.onStopTracking((int) (mState - centerProgress));
            }
            return true;
        } else {
            // Other actions, such as cancel, are consumed while dragging and leave dragging true
            // until an up event.
            if (dragging) return true;
            getParent().requestDisallowInterceptTouchEvent(false);
            LogHelper.printAll("测###试22", event.getAction());
            return super.onTouchEvent(event);
        }
    }

    /**
     * The public setters redraw at once; the attribute-loading path passes false instead.
     */
    public void setCurValue(int value) {
        updateCurValue(value, true);
    }

    public void setDragIcon(Drawable dragIcon) {
        this.dragIcon = dragIcon;
        invalidate();
    }

    public void setMaxValue(int value) {
        updateMaxValue(value, true);
    }

    public void setOnSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setPaddingHor(int padding) {
        this.paddingHor = padding;
        invalidate();
    }

    public void setSeekHeight(int seekHeight) {
        this.seekHeight = seekHeight;
        invalidate();
    }

    /**
     * Called by every constructor, after the default colours, icon and rectangles are set.
     */
    public final void init(AttributeSet attrs) {
        loadAttributes(attrs);
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    public final void loadAttributes(AttributeSet attrs) {
        // Without attributes the field defaults stay: range 100 and centre 50, the same as the XML
        // default maximum of 50.
        if (attrs == null) return;
        TypedArray arr = null;
        try {
            arr = getContext().obtainStyledAttributes(attrs, R.styleable.CenteredSeekBar);
            dragIcon = arr.getDrawable(R.styleable.CenteredSeekBar_dragIcon);
            if (dragIcon == null) {
                dragIcon = getResources().getDrawable(R.drawable.seekbar_black_thumb);
            }
            progressBgColor = arr.getColor(R.styleable.CenteredSeekBar_progressBg, getResources().getColor(R.color.color_e9e9e9));
            // A non-zero progressColor sets both sides; 0, whether unset or fully transparent,
            // means leftColor and rightColor are read separately.
            int progressColor = arr.getColor(R.styleable.CenteredSeekBar_progressColor, 0);
            if (progressColor == 0) {
                leftColor = arr.getColor(R.styleable.CenteredSeekBar_leftColor, getResources().getColor(R.color.color_222222));
                rightColor = arr.getColor(R.styleable.CenteredSeekBar_rightColor, getResources().getColor(R.color.color_222222));
            } else {
                leftColor = rightColor = progressColor;
            }
            int maxValue = arr.getInteger(R.styleable.CenteredSeekBar_maxValue, 50); // 左右最大值
            int curValue = arr.getInteger(R.styleable.CenteredSeekBar_curValue, 0); // 默认值
            // The maximum must come first, because updateMaxValue resets mState to the centre and
            // updateCurValue clamps against the new centre.
            updateMaxValue(maxValue, false);
            updateCurValue(curValue, false);

            seekHeight = arr.getDimensionPixelSize(R.styleable.CenteredSeekBar_seekHeight, SizeUtils.dipConvertPx(2.0F));
            thumbPadding = arr.getDimensionPixelSize(R.styleable.CenteredSeekBar_thumbPadding, SizeUtils.dipConvertPx(8.0F));
            paddingHor = arr.getDimensionPixelSize(R.styleable.CenteredSeekBar_paddingHor, SizeUtils.dipConvertPx(16.0F));
        } finally {
            // The TypedArray is recycled even when reading an attribute throws.
            if (arr != null) arr.recycle();
        }
    }

    /**
     * Clamps the value to ±centerProgress and sets mState to the value plus centerProgress. With
     * centre 50, 20 gives mState 70, 80 becomes 50 with mState 100, and -80 becomes -50 with
     * mState 0. The listener gets the clamped value; during construction no listener is set yet.
     */
    public final void updateCurValue(int originCurValue, boolean invalidate) {
        int curValue = originCurValue;
        if (curValue >= 0) {
            if (curValue > centerProgress) {
                curValue = (int) centerProgress;
                mState = range;
            } else {
                mState = curValue + centerProgress;
            }
        } else {
            if (curValue < -centerProgress) {
                curValue = (int) -centerProgress;
                mState = 0;
            } else {
                mState = curValue + centerProgress;
            }
        }
        if (listener != null) {
            listener.onValueSet(curValue);
        }
        if (invalidate) {
            invalidate();
        }
    }

    public final void updateMaxValue(int originMaxValue, boolean invalidate) {
        // A maximum below 1 is ignored, so range and centre stay unchanged.
        if (originMaxValue < 1) {
            return;
        }
        // Example: a maximum of 30 gives range 60 and centre 30 and moves the thumb back to value
        // 0, so the previous value is not kept.
        range = originMaxValue * 2;
        mState = centerProgress = originMaxValue;
        if (invalidate) {
            invalidate();
        }
    }
}
