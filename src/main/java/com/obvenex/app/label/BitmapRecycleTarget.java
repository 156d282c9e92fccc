/*
 * Replaces the current sticker's drawable with the one loaded through i. If the existing drawable
 * is a BitmapDrawable, its bitmap is recycled first; the new drawable is then set, and the scale
 * is recomputed from the sticker's height.
 */
package com.obvenex.app.label;

import H3.n_2;

import I3.f_2;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.constants.CoreConstants;

import app.support.MathUtils;

public class BitmapRecycleTarget extends n_2<Drawable> {

    public final EditLabelActivity activity;

    public BitmapRecycleTarget(EditLabelActivity editLabelActivity) {
        this.activity = editLabelActivity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void i(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        // 回收旧的Bitmap
        if (EditLabelActivity.getCurrentSticker(activity).getDrawable() instanceof BitmapDrawable) {
            ((BitmapDrawable) EditLabelActivity.getCurrentSticker(activity).getDrawable()).getBitmap().recycle();
        }
        // Recycling must come before this call, because after setDrawable the old bitmap is no
        // longer reachable through the sticker. A recycled bitmap can't be drawn, so nothing else
        // may still display it.
        EditLabelActivity.getCurrentSticker(activity).setDrawable(drawable);

        // Unlike BarcodeDrawableTarget, the scale uses the sticker's getHeight after the new
        // drawable is in place, not the drawable's intrinsic height.
        float scale = MathUtils.divideAndRound(CoreConstants.DRAW_STICKER_DEFAULT_SIZE, EditLabelActivity.getCurrentSticker(activity).getHeight());
        EditLabelActivity.getCurrentSticker(activity).setScale2(scale);
    }
}
