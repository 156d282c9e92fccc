/*
 * Draws a rounded border, a translucent fill whose width follows a 0–100 progress value, and an
 * icon near the right edge that turns one degree per frame. initPaints builds the paints and the
 * icon bitmap once during construction, and every draw reuses them. Each draw pass schedules
 * another one 8 ms later, so the view keeps animating for as long as it is drawn. setProgress only
 * clamps and stores the value, and the new width shows on the next self-scheduled frame.
 */
package com.obvenex.core.widget.loadingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.support.ColorUtils;

import androidx.annotation.Nullable;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

/**
 * detail: 圆角边框的加载进度条，右侧绘制一个不断旋转的加载图标
 */
public class TemplateLoadingView extends View {

    public Paint borderPaint;
    public Paint progressPaint;

    public final int strokeWidth = SizeUtils.dipConvertPx(2.0F);

    public final int cornerRadius = SizeUtils.dipConvertPx(24.0F);
    public final int progressCornerRadius = SizeUtils.dipConvertPx(23.0F);

    public final int iconMargin = SizeUtils.dipConvertPx(10.0F);
    public int progress = 0;

    public Bitmap loadingBitmap;
    /**
     * Rotation in degrees; it starts at 0, grows by one on each draw and wraps from 361 back to 1.
     */
    public int rotationAngle;

    public TemplateLoadingView(Context context) {
        this(context, null);
    }

    public TemplateLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TemplateLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ColorUtils.getColor(R.color.color_ffb300));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(ColorUtils.getColor(R.color.color_ffb300_20));

        loadingBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_loading);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // The stroke is centred on the path, so insetting by half its width keeps the whole border
        // inside the view bounds.
        canvas.drawRoundRect(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2, cornerRadius, cornerRadius, borderPaint);

        if (progress != 0) {
            // For a 300 px wide view at progress 40 the fill's right edge is 120 px, minus
            // strokeWidth so the fill stays inside the border.
            int progressIncrementWidth = (int) (getWidth() * progress * 0.01f);
            canvas.drawRoundRect(strokeWidth, strokeWidth, progressIncrementWidth - strokeWidth, getHeight() - strokeWidth, progressCornerRadius, progressCornerRadius, progressPaint);
        }

        canvas.save();
        int left = getWidth() - loadingBitmap.getWidth() - iconMargin;
        int top = (getHeight() - loadingBitmap.getHeight()) / 2;
        int centerLeft = left + loadingBitmap.getWidth() / 2;
        int centerTop = top + loadingBitmap.getHeight() / 2;
        canvas.rotate(rotationAngle, centerLeft, centerTop);
        rotationAngle += 1;
        if (rotationAngle > 360) rotationAngle = 1;
        canvas.drawBitmap(loadingBitmap, left, top, null);
        canvas.restore();

        //重绘的延迟
        int delay = 8;
        //重绘
        this.postInvalidateDelayed(delay);
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 becomes 100 and -5 becomes 0; no redraw is
        // requested here.
        this.progress = progress < 0 ? 0 : (progress > 100 ? 100 : progress);
    }
}
