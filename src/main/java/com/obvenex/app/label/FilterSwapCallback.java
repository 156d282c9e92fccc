/*
 * Takes a bitmap from a filter job, runs the entity's FilterRunnable on it and installs it as the
 * current sticker's drawable. It then records which filter list the choice came from. The sticker
 * keeps three positions: filterPos is 1 for text and 0 otherwise, and only the matching text or
 * image position gets the entity's position while the other is set to -1.
 */
package com.obvenex.app.label;

import app.network.ApiCallback;

import toast.ToastUtils2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.brimera.puzzle.bean.FilterRunnable;
import com.brimera.puzzle.bean.ImageFilterEntity;

public class FilterSwapCallback extends ApiCallback<Bitmap> {

    public final EditLabelActivity activity;
    public final ImageFilterEntity entity;

    public FilterSwapCallback(EditLabelActivity editLabelActivity, ImageFilterEntity entity) {
        this.activity = editLabelActivity;
        this.entity  = entity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // A null entity makes success a no-op: no drawable swap, no refresh and no tip.
        if (entity != null) {
            FilterRunnable filterRunnable = entity.getRunnable();
            filterRunnable.setBitmap(bitmap);
            filterRunnable.run();
            // The drawable wraps the same bitmap instance that was handed to the runnable before
            // run was called.
            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            EditLabelActivity.getCurrentSticker(activity).setDrawable(drawable);
            if (entity.getType().equals("text")) {
                EditLabelActivity.getCurrentSticker(activity).setFilterPos(1);
                EditLabelActivity.getCurrentSticker(activity).setTextFilterPos(entity.getPosition());
                EditLabelActivity.getCurrentSticker(activity).setImageFilterPos(-1);
            } else if (entity.getType().equals("image")) {
                EditLabelActivity.getCurrentSticker(activity).setFilterPos(0);
                EditLabelActivity.getCurrentSticker(activity).setImageFilterPos(entity.getPosition());
                EditLabelActivity.getCurrentSticker(activity).setTextFilterPos(-1);
            } else {
                EditLabelActivity.getCurrentSticker(activity).setFilterPos(0);
                EditLabelActivity.getCurrentSticker(activity).setImageFilterPos(-1);
                EditLabelActivity.getCurrentSticker(activity).setTextFilterPos(-1);
            }
            activity.editFragment.refreshView();
            activity.editFragment.showTip("滤镜更换");
        }
    }

    /**
     * Failure only shows a toast; this callback dismisses no progress on either path.
     */
    @Override
    public void onFail(int code, String msg) {
        ToastUtils2.showToast(msg);
    }
}
