/*
 * Ignores the drawable it receives through i. Instead it renders the current sticker's bitmap with
 * the sticker's stored light and contrast values inside an Observable composed with
 * RxTransformers.applyIoToMain. The result goes to StickerCropCallback, which reads this target's
 * activity and resource key.
 */
package com.obvenex.app.label;

import io.reactivex.rxjava3.core.Observable;

import H3.n_2;

import I3.f_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.RxTransformers;

public class StickerDrawableTarget extends n_2<Drawable> {

    public final EditLabelActivity activity;
    public final String resourceKey;

    public StickerDrawableTarget(EditLabelActivity editLabelActivity, String key) {
        activity = editLabelActivity;
        resourceKey = key;
    }

    @Override
    public void i(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        // The light and contrast values are read when the map lambda runs, not when i is called.
        // Observable.just(0) only triggers the chain.
        Observable.just(0).map(integer ->
                EditLabelActivity.renderAdjustedBitmap(
                        activity,
                        EditLabelActivity.getCurrentSticker(activity).getLightSize(),
                        EditLabelActivity.getCurrentSticker(activity).getContrastSize()
                )
        ).compose(RxTransformers.applyIoToMain()).subscribe(new StickerCropCallback(this));
    }
}
