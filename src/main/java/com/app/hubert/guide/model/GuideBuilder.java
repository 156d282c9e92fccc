/*
 * Holds the settings for one guide page: a layout resource, an optional tip layout and its view
 * ids, enter and exit animations, an auto-dismiss flag, callbacks, and an ordered list of
 * highlight areas. Each setter and add method changes this instance and returns it, so calls can
 * be chained, and the getters hand back the same fields and list without copying. The short
 * addRect and addView overloads pass default values to four full methods. Those build a
 * RectHighLight or ViewHighLight, attach options to it and link any GuideListener back to its
 * highlight.
 */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import callback.LayoutCallback;
import callback.VisibleChangeListener;
import com.app.hubert.guide.model.HighLight.Shape;
import listener.GuideListener;

public class GuideBuilder {
    public int layoutResId;
    public int tipLayoutId;
    public int[] tipViewIds;
    public LayoutCallback onLayoutCallback;
    public List<HighLight> highlights = new ArrayList<HighLight>();
    public Animation enterAnimation;
    public Animation exitAnimation;
    public boolean autoDismiss=true;
    public VisibleChangeListener onVisibleChangeListener;
    /**
     * Each call returns a new builder with its own empty highlight list, and autoDismiss set to
     * true.
     */
    public static GuideBuilder create() {
        return new GuideBuilder();
    }

    /**
     * Walks the highlights in the order they were added and collects the listener of each one that
     * has options with a listener. Highlights with null options or a null listener are skipped,
     * and a listener added twice appears twice. A new list is built on every call.
     */
    public List<GuideListener> getGuideListeners(){
        List<GuideListener>guideListeners=new ArrayList<>();
        for(HighLight highlight:highlights){
            HighlightOptions options=highlight.getOptions();
            if(options!=null&&options.guideListener!=null){
                guideListeners.add(options.guideListener);
            }
        }
        return guideListeners;
    }

    public boolean isEmpty(){
        // True only when tipLayoutId is still 0 and no highlight was added; layoutResId and the
        // animations have no effect here. For example, a builder that only had setLayoutResId
        // called is still empty.
        return !(tipLayoutId!=0)&&highlights.size()==0;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * The value is stored unchanged, with no check, and it stays 0 until this is called.
     */
    public GuideBuilder setLayoutResId(@androidx.annotation.ColorInt int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public GuideBuilder setEnterAnimation(Animation enterAnim) {
        this.enterAnimation = enterAnim;
        return this;
    }

    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public GuideBuilder setExitAnimation(Animation exitAnimation) {
        this.exitAnimation = exitAnimation;
        return this;
    }

    /**
     * With no ids passed, varargs stores an empty array rather than null. An array passed directly
     * is kept by reference, not copied.
     */
    public GuideBuilder setTipLayout(@LayoutRes int tipLayoutId, int... tipViewIds) {
        this.tipLayoutId = tipLayoutId;
        this.tipViewIds = tipViewIds;
        return this;
    }

    public GuideBuilder setOnLayoutCallback(LayoutCallback onLayoutCallback) {
        this.onLayoutCallback = onLayoutCallback;
        return this;
    }

    /**
     * Shortcut overloads: the shape defaults to RECTANGLE, round to 0 and the listener to null.
     */
    public GuideBuilder addRect(RectF rectF) {
        return this.addRect(rectF,Shape.RECTANGLE,0,(GuideListener)null);
    }

    public GuideBuilder addRect(RectF rectF,GuideListener listener) {
        return this.addRect(rectF,Shape.RECTANGLE,0,listener);
    }


    public GuideBuilder addRect(RectF rectF, Shape shape) {
        return this.addRect(rectF, shape,0,(GuideListener)null);
    }

    public GuideBuilder addRect(RectF rectF, Shape shape, int round){
        return this.addRect(rectF, shape,round,(GuideListener)null);
    }
    /**
     * The listener gets a back-reference to this highlight, and options are built with only
     * guideListener set. With a null listener the options stay null, so getGuideListeners skips
     * this highlight.
     */
    public GuideBuilder addRect(RectF rectF, Shape shape, int round, GuideListener listener) {
        RectHighLight highLight = new RectHighLight(rectF, shape, round);
        if(listener!=null){
            listener.highLight=highLight;//维护引用
            HighlightOptions options=new HighlightOptions.HighlightOptionsBuilder().setGuideListener(listener).build();
            highLight.setOptions(options);
        }
        this.highlights.add(highLight);
        return this;
    }

    public GuideBuilder addRect(RectF rectF, Shape shape, GuideListener listener) {
        return this.addRect(rectF, shape,0,listener);
    }

    /**
     * Defaults: RECTANGLE, round 0, padding 0, no listener.
     */
    public GuideBuilder addView(View targetView) {
        return this.addView(targetView,Shape.RECTANGLE,0,0,(GuideListener) null);
    }

    public GuideBuilder addView(View targetView,GuideListener listener) {
        return this.addView(targetView,Shape.RECTANGLE,0,0,listener);
    }

    public GuideBuilder addView(View targetView, Shape shape) {
        return this.addView(targetView, shape,0,0,(GuideListener) null);
    }

    /**
     * The third argument goes into the padding position with round 0, so addView(v, CIRCLE, 8)
     * gives round 0 and padding 8.
     */
    public GuideBuilder addView(View targetView, Shape shape, int padding) {
        return this.addView(targetView,shape,0,padding,(GuideListener)null);
    }

    /**
     * Same steps as the full addRect. Padding is kept on the highlight and applied later, when its
     * bounds are computed.
     */
    public GuideBuilder addView(View targetView, Shape shape,int round, int padding, @Nullable GuideListener listener){
        ViewHighLight highLight = new ViewHighLight(targetView, shape,round,padding);
        if(listener!=null){
            listener.highLight=highLight;//维护引用
            HighlightOptions options= new HighlightOptions.HighlightOptionsBuilder().setGuideListener(listener).build();
            highLight.setOptions(options);
        }
        this.highlights.add(highLight);
        return this;
    }

    public GuideBuilder addView(View targetView, Shape shape, int padding, GuideListener listener) {
        return this.addView(targetView,shape,0,padding,listener);
    }

    public GuideBuilder addView(View targetView, Shape shape, GuideListener listener){
        return this.addView(targetView,shape,0,0,listener);
    }

    /**
     * Null options are allowed and stored as null. The caller's options object is stored itself,
     * so later writes to it also change this highlight. Only an options object that carries a
     * listener gets the back-link.
     */
    public GuideBuilder addRect(RectF rectF,Shape shape,int round, HighlightOptions options){
        RectHighLight highLight = new RectHighLight(rectF, shape,round);
        if(options!=null&& options.guideListener!=null){
            options.guideListener.highLight=highLight;//维护引用
        }
        highLight.setOptions(options);
        this.highlights.add(highLight);
        return this;
    }

    public GuideBuilder addRect(RectF rectF, Shape shape,HighlightOptions options) {
        return this.addRect(rectF, shape,0,options);
    }

    public GuideBuilder addRect(RectF rectF, HighlightOptions options){
        return this.addRect(rectF, Shape.RECTANGLE,0,options);
    }

    /**
     * The view version of the options-based add; it follows the same rules for null options and
     * the listener back-link.
     */
    public GuideBuilder addView(View targetView, Shape shape, int round,int padding,HighlightOptions options){
        ViewHighLight highLight = new ViewHighLight(targetView, shape,round,padding);
        if(options!=null&& options.guideListener!=null){
            options.guideListener.highLight=highLight;//维护引用
        }
        highLight.setOptions(options);
        this.highlights.add(highLight);
        return this;
    }

    public GuideBuilder addView(View targetView, Shape shape, HighlightOptions options){
        return this.addView(targetView,shape,0,0,options);
    }

    public GuideBuilder addView(View targetView,HighlightOptions options){
        return this.addView(targetView,Shape.RECTANGLE,0,0,options);
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getTipViewIds() {
        return tipViewIds;
    }

    public Animation getEnterAnimation() {
        return enterAnimation;
    }

    public Animation getExitAnimation() {
        return exitAnimation;
    }

    /**
     * This is the live list, so adding to or removing from it changes the builder's highlights.
     */
    public List<HighLight> getHighlights() {
        return highlights;
    }

    public int getTipLayoutId() {
        return tipLayoutId;
    }

    public LayoutCallback getOnLayoutCallback() {
        return onLayoutCallback;
    }


}
