// Stand-in for youth Banner's CircleIndicator (io.github.youth5201314:banner, AAR, not served): one
// dot per page in a row, the current page's dot larger and white, the others smaller and grey,
// `space` pixels apart.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View implements Indicator {

    private static final int NORMAL_COLOR = 0x88FFFFFF;
    private static final int SELECTED_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float normalWidth;
    private final float selectedWidth;
    private int space;
    private int count;
    private int current;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        normalWidth = 5 * density;
        selectedWidth = 7 * density;
        space = (int) (5 * density);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public void setIndicatorSpace(int space) {
        this.space = space;
        requestLayout();
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        this.count = count;
        this.current = currentPosition;
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count <= 0 ? 0 : (int) (selectedWidth + normalWidth * (count - 1) + space * (count - 1));
        setMeasuredDimension(width, (int) selectedWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < count; i++) {
            float size = i == current ? selectedWidth : normalWidth;
            paint.setColor(i == current ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(left + size / 2, selectedWidth / 2, size / 2, paint);
            left += size + space;
        }
    }
}
