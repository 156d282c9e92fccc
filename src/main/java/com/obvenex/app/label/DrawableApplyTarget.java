/*
 * Hands the loaded drawable, with its key, type and text, to BitmapHelper.applyDrawable for the
 * current sticker, then refreshes the edit view. Unlike the barcode and QR targets, no scale,
 * change notification or tip follows.
 */
package com.obvenex.app.label;

import H3.n_2;

import I3.f_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import helper.BitmapHelper;

public class DrawableApplyTarget extends n_2<Drawable> {

    public final EditLabelActivity activity;
    public final String key;
    public final String type;
    public final String text;

    public DrawableApplyTarget(EditLabelActivity editLabelActivity, String key, String type, String text) {
        this.activity = editLabelActivity;
        this.key = key;
        this.type = type;
        this.text = text;
    }

    @Override
    public void i(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        BitmapHelper.applyDrawable(
                EditLabelActivity.getCurrentSticker(activity),
                key,
                drawable,
                type,
                text
        );
        activity.editFragment.refreshView();
    }
}
