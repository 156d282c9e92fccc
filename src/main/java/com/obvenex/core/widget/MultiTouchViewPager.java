/*
 * Subclass of ViewPager that wraps both touch entry points in a try-catch and otherwise leaves
 * paging unchanged, returning the super result whenever nothing is thrown.
 */
package com.obvenex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the image viewer. A pinch on a zoomable page can make the pager's own touch handling
 * throw IllegalArgumentException (pointer index out of range); that is swallowed, so the gesture
 * stays with the page instead of ending the app.
 */
public class MultiTouchViewPager extends ViewPager {

    public MultiTouchViewPager(Context context) {
        super(context);
    }

    public MultiTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
