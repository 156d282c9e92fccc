/*
 * Listens to the filter controls of the current image sticker. Light and contrast slider values
 * are stored on the sticker as they change. When an adjustment ends,
 * EditLabelActivity.adjustBitmap runs inside an Observable composed with
 * RxTransformers.applyIoToMain, and the result goes to AdjustImageCallback, which closes the
 * progress shown here.
 */
package com.obvenex.app.label;

import io.reactivex.rxjava3.core.Observable;

import listener.FilterListener;

import app.ui.RxTransformers;

public class ImageAdjustListener implements FilterListener {

    public final EditLabelActivity activity;

    public ImageAdjustListener(EditLabelActivity editLabelActivity) {
        this.activity = editLabelActivity;
    }

    /**
     * Intermediate slider moves are ignored; only onAdjustEnd produces a new bitmap.
     */
    @Override
    public void onAdjusting(int i, float v) {
    }

    @Override
    public void onAdjustEnd(int i, float v) {
        activity.showProgress();
        // Observable.just(0) only starts the chain and its value is ignored, while the lambda
        // captures i and v. showProgress must come first because both outcomes of
        // AdjustImageCallback dismiss it.
        Observable.just(0).map(integer ->
                EditLabelActivity.adjustBitmap(activity, i, v)
        ).compose(RxTransformers.applyIoToMain()).subscribe(new AdjustImageCallback(this));
    }

    @Override
    public void onLightLevelChanged(int progress) {
        if (EditLabelActivity.getCurrentSticker(activity) != null) {
            EditLabelActivity.getCurrentSticker(activity).setLightSize(progress);
        }
        activity.editFragment.showTip("亮度调节值");
    }

    @Override
    public void onContrastLevelChanged(int progress) {
        if (EditLabelActivity.getCurrentSticker(activity) != null) {
            EditLabelActivity.getCurrentSticker(activity).setContrastSize(progress);
        }
        activity.editFragment.showTip("对比度调节值");
    }
}
