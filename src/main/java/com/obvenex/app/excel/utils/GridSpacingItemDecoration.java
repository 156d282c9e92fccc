/*
 * Gives every RecyclerView item the same inset on all four sides, equal to the spacing passed to
 * the constructor.
 */
package com.obvenex.app.excel.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private Paint paint;

    /**
     * The paint is set up as a stroke of the given colour, with a width equal to the spacing.
     * getItemOffsets does not use it.
     */
    public GridSpacingItemDecoration(int spacing, int shaderColor) {
        this.spacing = spacing;
        paint = new Paint();
        paint.setColor(shaderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(spacing);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Whatever the base class put into outRect is overwritten on the next line.
        super.getItemOffsets(outRect, view, parent, state);
        // 给每个条目都设置相同的偏移量
        outRect.set(spacing, spacing, spacing, spacing);
    }

}
