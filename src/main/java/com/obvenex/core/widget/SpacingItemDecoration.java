/*
 * Gives every RecyclerView item the same fixed pixel margins, either one value for all four sides
 * or a separate value per side.
 */
package com.obvenex.core.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int top;
    public int left;
    public int bottom;
    public int right;

    public SpacingItemDecoration(int px) {
        this.top = px;
        this.left = px;
        this.bottom = px;
        this.right = px;
    }

    public SpacingItemDecoration(int left, int top, int right, int bottom) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with 8 px on all sides, two stacked items sit 16 px
        // apart.
        outRect.right = right;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.top = top;
    }
}
