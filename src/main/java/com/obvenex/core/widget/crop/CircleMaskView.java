/*
 * Draws a half-transparent layer over the whole view and then erases a circle of fixed radius at
 * its centre, so the content underneath shows through only inside that circle. The paint is set up
 * once in the constructor and reused by each draw, and the radius is a static value shared with
 * the cropping code.
 */
package com.obvenex.core.widget.crop;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

public class CircleMaskView
        extends View {
    /**
     * Fixed circle radius of 121 dp in pixels; it is also used to size and place the cropped
     * square.
     */
    public final static int radius = SizeUtils.dipConvertPx(121f);

    public Paint paint;

    public final int maskColor = ColorUtils.getColor(R.color.black_tran50);

    public CircleMaskView(Context context) {
        this(context, null);
    }

    public CircleMaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CircleMaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // CLEAR erases the layer's pixels wherever the circle is drawn, so the paint colour set
        // below has no visible effect.
        final PorterDuffXfermode PAINT = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        paint.setXfermode(PAINT);
        // An INNER blur softens the circle's edge inward by 10 px.
        paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.INNER));
        // Software rendering is needed because blur mask filters are not drawn by hardware
        // acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        paint.setColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(maskColor);
        // Clears a circular hole in the mask
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
