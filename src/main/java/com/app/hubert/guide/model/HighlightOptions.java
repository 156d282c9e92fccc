/*
 * Holds callbacks for one highlight: a click listener, a visibility-change callback and a guide
 * listener. The nested builder creates a single instance when it is constructed, and each setter
 * writes into it. build returns that same instance every time, so setters called after build still
 * change the object that was already returned.
 */
package com.app.hubert.guide.model;

import android.view.View;

import callback.VisibleChangeListener;
import listener.GuideListener;

public class HighlightOptions{
   public View.OnClickListener clickListener;
   public VisibleChangeListener onLayoutCallback;
   public GuideListener guideListener;

   public static class HighlightOptionsBuilder {
       public HighlightOptions options = new HighlightOptions();
       public HighlightOptions build(){
           return options;
       }
       public HighlightOptionsBuilder setOnClickListener(View.OnClickListener listener){
           this.options.clickListener=listener;
           return this;
       }
       public HighlightOptionsBuilder setOnLayoutCallback(VisibleChangeListener layoutCallback){
           this.options.onLayoutCallback=layoutCallback;
           return this;
       }
       public HighlightOptionsBuilder setGuideListener(GuideListener guideListener){
           this.options.guideListener=guideListener;
           return this;
       }
   }
}
