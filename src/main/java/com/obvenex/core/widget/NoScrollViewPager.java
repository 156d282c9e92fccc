/*
 * A ViewPager whose paging can be turned off with setScroll. When paging is off, it never
 * intercepts touches and consumes them in onTouchEvent without paging. Exceptions from the
 * superclass touch handling are swallowed: intercept then returns false and onTouchEvent returns
 * true.
 */
package com.obvenex.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NoScrollViewPager extends ViewPager {

    /**
     * Both constructors set this to true, so paging is on by default.
     */
    public boolean scrollEnabled;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
        scrollEnabled = true;
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When paging is off this returns true, which consumes the event without passing it to
            // the superclass.
            return !scrollEnabled || super.onTouchEvent(ev);
        } catch (Exception e) {
            return true;
        }
    }

    public void setScroll(boolean enable) {
        scrollEnabled = enable;
    }
}
