/*
 * A seek bar that paints its current value plus an adjustable offset in bold white text centred on
 * the thumb. setMix stores the offset, which changes only the drawn number and never the progress
 * itself. onDraw recomputes the label position from progress and max on every draw.
 */
package com.obvenex.app.main.widget.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import dev.utils.app.SizeUtils;

public class TextThumbSeekBar extends AppCompatSeekBar {

    public TextPaint textPaint;
    public int labelPadding;
    public int progressOffset = 0;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        labelPadding = SizeUtils.dipConvertPx(19f);

        textPaint = new TextPaint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(SizeUtils.dipConvertPx(11f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    public synchronized void onDraw(Canvas c) {
        super.onDraw(c);

        String progressText = String.valueOf(getProgress() + progressOffset);
        Rect bounds = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), bounds);

        // Subtracting the thumb offset widens the span, so the text follows the thumb's centre
        // rather than the inner edge of the track.
        int paddingLeft = getPaddingLeft() - getThumbOffset();
        int paddingRight = getPaddingRight() - getThumbOffset();

        int availableWidth = getWidth() - paddingLeft - paddingRight;
        float percent = (float) getProgress() / getMax();
        // This local shadows the progressOffset field, and the drawn text was already built from
        // the field above. Example: width 300, paddings 20 and thumb offset 10 give 280 px of
        // width, so progress 50 of 100 puts the label at x 150. At progress 0 the labelPadding
        // term shifts the label right by half of labelPadding; at the maximum it shifts it left by
        // the same amount.
        float progressOffset = availableWidth * percent;
        // draw the value centred on the thumb
        c.drawText(progressText, paddingLeft + progressOffset + labelPadding * (0.5f - percent),
                getHeight() / 2f + bounds.height() / 2f, textPaint);
    }


    public void setMix(int progressOffset) {
        this.progressOffset = progressOffset;
    }
}
