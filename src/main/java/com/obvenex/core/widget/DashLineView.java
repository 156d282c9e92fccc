/*
 * Draws evenly spaced white dashed vertical lines that split the view's width into count columns,
 * over a translucent background. The paint is set up once in the constructor. onDraw rebuilds the
 * dash effect and draws count minus one dividers. setCount stores the new count and invalidates,
 * so the view redraws with it.
 */
package com.obvenex.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obvenex.core.R;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

/**
 * detail: 虚线自定义View
 */
public class DashLineView extends View {

    public Paint paint;
    /**
     * This is the number of columns. At the default of 1, onDraw draws nothing at all, not even
     * the background.
     */
    public int count = 1;
    public int dashGap;

    public DashLineView(Context context) {
        this(context, null);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        //描边模式
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setStrokeWidth(SizeUtils.dipConvertPx(2.0F));
        paint.setColor(ColorUtils.getColor(R.color.white));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw switches the view to a software layer, so the dash path effect is rendered in
        // software.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint);// 禁用（部分功能可能会失效）硬件加速
        // A count of 0 or less still fills the background, but the loop does not run, so no lines
        // are drawn.
        if (count != 1) {
            canvas.drawColor(ColorUtils.getColor(R.color.black_tran20));
            for (int i = 0; i < count; i++) {
                // Dashes and gaps are both 6dp.
                float[] keyNumArr = {SizeUtils.dipConvertPx(6.0F), SizeUtils.dipConvertPx(6.0F)};// 虚线宽度
                DashPathEffect dashPathEffect = new DashPathEffect(keyNumArr, 0);
                paint.setPathEffect(dashPathEffect);// 用于使图形产生虚线效果
                // Index 0 would fall on the left edge, so no line is drawn there.
                if (i == 0) continue;
                // The integer division happens before the multiply. For example, width 301 and
                // count 3 give 301 / 3 = 100, so lines are drawn at x = 100 and x = 200.
                canvas.drawLine(
                    getWidth() / count * i,
                    0,
                    getWidth() / count * i,
                    getHeight(),
                    paint
                );
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }
}
