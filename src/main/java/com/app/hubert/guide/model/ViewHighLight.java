/*
 * A highlight that follows a View. Its bounds come from the view's position relative to the target
 * view passed in, grown by the padding, and are worked out on the first getRectF call and cached.
 * Both bounds and radius throw when the view is null.
 */
package com.app.hubert.guide.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import util.GuideLogger;
import util.ViewUtils;

public class ViewHighLight implements HighLight{
    public HighlightOptions tipOptions;
    public RectF cachedRectF;
    public View view;
    public Shape shape;
    public int round;
    public int padding;
    public ViewHighLight(View targetView, Shape shape,int round, int padding) {
        this.view=targetView;
        this.shape=shape;
        this.round=round;
        this.padding=padding;
    }
    public void setOptions(HighlightOptions options){
        this.tipOptions=options;
    }
    @Override
    public float getRadius() {
        // Integer division truncates before the padding is added. A 101 by 40 view with padding 4
        // gives w 50 and h 20, so the radius is 54.
        if (view == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        int w = view.getWidth() / 2;
        int h = view.getHeight() / 2;
        return padding + Math.max(w, h);
    }

    @Override
    public RectF getRectF(View targetView) {
        if (view == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        // Computed once relative to targetView, grown by padding on every side
        if (cachedRectF == null) {
            // Once the cache is filled, later calls return it whatever targetView is passed, and
            // they do not see later layout changes to the view.
            cachedRectF = new RectF();
            // Example: a view rect of (10, 20, 110, 60) with padding 5 becomes (5, 15, 115, 65).
            Rect targetRect=ViewUtils.getViewRect(targetView,view);
            cachedRectF.left = targetRect.left-padding;
            cachedRectF.top = targetRect.top - padding;
            cachedRectF.right = targetRect.right + padding;
            cachedRectF.bottom = targetRect.bottom + padding;
            // Logged only on the call that fills the cache.
            GuideLogger.log(view.getClass().getSimpleName() + "'s location:" + cachedRectF);
        }
        return cachedRectF;
    }
    @Override
    public HighlightOptions getOptions(){
        return tipOptions;
    }
    @Override
    public int getRound(){
        return round;
    }

    @Override
    public Shape getShape(){
        return shape;
    }
}
