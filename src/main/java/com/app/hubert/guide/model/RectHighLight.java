/*
 * A highlight whose bounds are fixed when it is created. getRectF ignores its argument and returns
 * the stored RectF itself, so any change to that rectangle shows in later calls. Options stay null
 * until setOptions is called.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;

public class RectHighLight implements HighLight {
    public RectF rectF;
    public Shape shape;
    public int round;
    public HighlightOptions tipOptions;

    public RectHighLight(@NonNull RectF rectF,@NonNull Shape shape,int round) {
        this.rectF = rectF;
        this.shape=shape;
        this.round=round;
    }
    public void setOptions(HighlightOptions options){
        this.tipOptions=options;
    }
    @Override
    public float getRadius() {
        // Half of the shorter side, so a 100 by 40 rectangle gives a radius of 20.
        return Math.min(rectF.width() / 2, rectF.height() / 2);
    }

    @Override
    public RectF getRectF(View targetView) {
        return rectF;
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
