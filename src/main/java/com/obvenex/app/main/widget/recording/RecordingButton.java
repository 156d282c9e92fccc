/*
 * Draws a round press-and-hold record button: a gradient disc with a centered icon. While a finger
 * is down, a ring grows by one pixel per drawn frame and wraps at the edge. A long-running
 * ValueAnimator only requests redraws, and onDraw advances the ring. Touching down starts
 * recording through RecordingListener; lifting reports stop, or cancel if the gesture was
 * cancelled, but only while pressStarted is still set.
 */
package com.obvenex.app.main.widget.recording;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

public class RecordingButton extends View {

    public static final String TAG = "RecordingButton";

    public RecordingListener listener;

    public Bitmap icon;
    public final int size = 20;
    public Paint gradientPaint;
    public Paint textPaint;
    public Paint pulsePaint;
    public Paint ringPaint;

    public String text;

    public int textSize;

    public int padding;

    /**
     * pressed drives the pulse drawing, pressStarted gates the listener calls on release, and
     * cancelled records an ACTION_CANCEL since the last press.
     */
    public boolean pressed;
    public boolean pressStarted;
    public boolean cancelled;

    public ValueAnimator pulseAnimator;
    /**
     * How many pixels the pulse ring extends past the disc; pulseWrapped becomes true after the
     * first wrap and adds the fixed outer ring.
     */
    public int pulseFrame;
    public boolean pulseWrapped;

    public int strokeWidth = 5;

    public RecordingButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        textSize = SizeUtils.spConvertPx(9.0F);
        padding = SizeUtils.dipConvertPx(4.0F);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);

        pulsePaint = new Paint();
        pulsePaint.setAntiAlias(true);
        pulsePaint.setStrokeWidth(strokeWidth);
        pulsePaint.setColor(getResources().getColor(R.color.playBar));
        pulsePaint.setAlpha(140);
        pulsePaint.setStyle(Paint.Style.STROKE);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(getResources().getColor(R.color.playBar));
        ringPaint.setStyle(Paint.Style.STROKE);

        icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_record_voice_white_24dp);
    }

    /**
     * Clearing pressStarted means a later release or cancel in the same gesture calls no listener
     * method.
     */
    public void resetState() {
        pressed = false;
        clearPending();
        stopPulse();
    }

    public void setRecordingListener(RecordingListener listener) {
        this.listener = listener;
    }

    public void clearPending() {
        pressStarted = false;
    }

    // keeps redrawing while pressed so the pulse ring grows
    public final void startPulse() {
        stopPulse();
        // Its value is never read. Running for Integer.MAX_VALUE ms, about 24.8 days, it only
        // supplies per-frame updates until stopPulse cancels it.
        pulseAnimator = ValueAnimator.ofInt(0, Integer.MAX_VALUE);
        pulseAnimator.setDuration(Integer.MAX_VALUE);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.addUpdateListener(animation -> postInvalidate());
        pulseAnimator.start();
    }

    public final void stopPulse() {
        if (pulseAnimator != null)
            pulseAnimator.cancel();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewSize = getWidth();
        // The disc radius is three eighths of the width, so 200 pixels gives 75; only the width is
        // read, for both axes.
        int baseRadius = viewSize * 3 / 4 / 2;

        int x = viewSize / 2;
        int y = viewSize / 2;

        canvas.drawCircle(x, y, baseRadius, gradientPaint);

        int iconX = x - icon.getWidth() / 2;
        int iconY = y - icon.getHeight() / 2;

        canvas.drawBitmap(icon, iconX, iconY, null);

        if (pressed) {
            // Growth follows the frame rate, not time. With width 200 the ring starts at 76 and
            // wraps once it passes 95, the edge minus the stroke, and the radius that crossed is
            // still drawn this frame.
            int pulseRadius = baseRadius + ++pulseFrame;
            int limit = viewSize / 2;
            if (pulseRadius > (limit - strokeWidth)) {
                pulseFrame = 0;
                pulseWrapped = true;
            }
            if (pulseWrapped) {
                // The outer ring's opacity falls as the pulse radius grows.
                int ringAlpha = viewSize * 255 / 2 / pulseRadius;
                ringPaint.setAlpha(ringAlpha);

                canvas.drawCircle(x, y, limit - strokeWidth, ringPaint);
            }

            canvas.drawCircle(x, y, pulseRadius, pulsePaint);
        }
        else {
            // The next press starts the ring at the disc edge again.
            pulseFrame = 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Only when both sides are exact does the view force a square of the larger size;
        // otherwise the size from super stays.
        if (modeWidth == MeasureSpec.EXACTLY && modeHeight == MeasureSpec.EXACTLY) {
            int selected = Math.max(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(selected, selected);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A horizontal gradient across the full width at mid height, from playBar3 on the left to
        // playBar on the right, rebuilt on each size change.
        LinearGradient linearGradient = new LinearGradient(0, h / 2, w, h / 2,
                getResources().getColor(R.color.playBar3),
                getResources().getColor(R.color.playBar),
                Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressStarted = true;
                pressed = true;
                pulseWrapped = false;
                cancelled = false;
                startPulse();
                if (listener != null)
                    listener.onRecordingStart();

                // Returning true claims the gesture, so the view receives the later up or cancel
                // event.
                return true;

            case MotionEvent.ACTION_UP:
                pressed = false;
                stopPulse();
                invalidate();
                if (pressStarted && listener != null) {
                    // cancelled is reset on each down and set only by ACTION_CANCEL, so a normal
                    // lift reports stop.
                    if (!cancelled) {
                        listener.onRecordingStop();
                    } else {
                        listener.onRecordingCancel();
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                cancelled = true;
                stopPulse();
                invalidate();
                if (pressStarted && listener != null) {
                    listener.onRecordingCancel();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    public interface RecordingListener {
        void onRecordingStop();
        void onRecordingStart();
        void onRecordingCancel();
    }
}
