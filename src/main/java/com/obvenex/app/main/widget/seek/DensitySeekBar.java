/*
 * A seek bar that offers three density steps, 1, 2 and 3, over a 0 to 100 range and draws those
 * numbers as labels under the track. getDesity and setDensity convert between progress and step
 * using cuts at 25 and 75. onStopTrackingTouch uses the same cuts to snap a released thumb to 0,
 * 50 or 100, so a finished drag ends on a step. The bar registers itself as its own change
 * listener in the constructor. onDraw lifts the track and paints the labels in the freed space.
 */
package com.obvenex.app.main.widget.seek;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;

/**
 * 清晰度控件
 */
public class DensitySeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {

    public TextPaint textPaint;
    public int labelPadding;
    public int baselineOffset;

    /**
     * Label texts drawn left to right. onDraw spaces them evenly, so three entries land at the
     * start, middle and end of the usable width.
     */
    public int[] densities = new int[]{1, 2, 3};

    public DensitySeekBar(Context context) {
        this(context, null);
    }

    public DensitySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public DensitySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        labelPadding = SizeUtils.dipConvertPx(12f);
        baselineOffset = SizeUtils.dipConvertPx(4f);

        textPaint = new TextPaint();
        textPaint.setColor(getResources().getColor(R.color.colorAxis));
        textPaint.setTextSize(SizeUtils.dipConvertPx(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);

        // The bar is its own listener, and that is what makes snapping work. A later
        // setOnSeekBarChangeListener call replaces it and drops the snap.
        setOnSeekBarChangeListener(this);
        setMax(100);
    }

    /**
     * Uses the same 25 and 75 cuts as onStopTrackingTouch, so a snapped value maps back to its
     * step: 50 gives 2, while an unsnapped 24 still gives 1.
     */
    public int getDesity() {
        int progress = getProgress();
        if (progress < 25) {
            return 1;
        } else if (progress < 75) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public synchronized void onDraw(Canvas c) {
        // lift the bar so the labels fit below it
        c.translate(0, -getHeight() * 0.2f);
        super.onDraw(c);

        int paddingLeft = getThumbOffset() + labelPadding / 2;
        int paddingRight = getThumbOffset() + labelPadding / 2;
        int availableSpace = getWidth() - paddingLeft - paddingRight;
        // The baseline is one view height plus baselineOffset below the top, but the earlier
        // translate lifts it by 20 percent. On a 100 px view with an 8 px offset the text
        // therefore sits at y 88.
        int balance = getHeight() + baselineOffset;

        for (int i = 0; i < densities.length; i++) {
            // Example with width 400 px, thumb offset 10 px and labelPadding 24 px: paddingLeft is
            // 22 and availableSpace is 356, so labels 1, 2 and 3 are centred at x 22, 200 and 378.
            float offset = availableSpace * ((float) i / (densities.length - 1));
            c.drawText(String.valueOf(densities[i]), paddingLeft + offset, balance, textPaint);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // snap to the nearest density step
        int progress = seekBar.getProgress();
        if (progress < 25) {
            seekBar.setProgress(0);
        } else if (progress < 75) {
            seekBar.setProgress(50);
        } else {
            seekBar.setProgress(100);
        }
    }


    /**
     * Any value other than 1 or 2, including 0 or a negative number, selects the top step at
     * progress 100.
     */
    public void setDensity(int density) {
        if (density == 1) {
            setProgress(0);
        } else if (density == 2) {
            setProgress(50);
        } else {
            setProgress(100);
        }
    }
}
