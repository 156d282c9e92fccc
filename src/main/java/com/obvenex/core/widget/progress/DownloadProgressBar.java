/*
 * Lays out a ProgressBar as a thin bar across the top and writes a percentage label below it that
 * follows the progress position. setProgress copies the value into its own field and asks for a
 * redraw. onDraw reads that copy both for the label text and for the label's horizontal position.
 */
package com.obvenex.core.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.support.ColorUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.obvenex.core.R;

public class DownloadProgressBar extends ProgressBar {

    public final int barHeight = SizeUtils.dp2px(4.0F);
    public final int textPadding = SizeUtils.dp2px(1.0F);
    public final Paint textPaint = new Paint();
    public int progress;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DownloadProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ColorUtils.getColor(R.color.colorPrimary));
        textPaint.setTextSize(SizeUtils.sp2px(15.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable progressDrawable = this.getProgressDrawable();
        if (progressDrawable != null) {
            // Bounds are set before super.onDraw so the bar is drawn barHeight tall at the top,
            // leaving the space below it for the label.
            progressDrawable.setBounds(0, 0, getMeasuredWidth(), barHeight);
        }
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        String text = progress + "%";
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This reduces to -ascent, the distance from the top of the text to its baseline, so the
        // label's top lands at barHeight plus textPadding.
        float baseline = fontMetrics.descent - fontMetrics.ascent - fontMetrics.descent;
        float textWidth = textPaint.measureText(text);
        //计算字体绘制的起始位置
        float startX = progress * width * 0.01f - textWidth / 2;
        if (startX < 0) {
            startX = 0;
        }
        if (startX + textWidth > width) {
            startX = width - textWidth;
        }
        //使其居中偏下
        float startY = (baseline + barHeight + textPadding);
        canvas.drawText(text, startX, startY, textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        this.progress = progress;
        // postInvalidate rather than invalidate lets this be called off the UI thread.
        postInvalidate();
    }
}
