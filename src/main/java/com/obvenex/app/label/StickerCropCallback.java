/*
 * Completes the crop or erase step started by StickerDrawableTarget. The rendered bitmap is cut
 * into a drawable for the target's resource key and set on the current sticker. The scale is then
 * reset to the default size, the progress is closed, and onStickerEdited records the edit.
 */
package com.obvenex.app.label;

import app.network.ApiCallback;

import toast.ToastUtils2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.obvenex.core.constants.CoreConstants;

import app.support.MathUtils;

public class StickerCropCallback extends ApiCallback<Bitmap> {

    public final StickerDrawableTarget target;

    public StickerCropCallback(StickerDrawableTarget t) {
        target = t;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        Drawable drawable = EditLabelActivity.cropToDrawable(target.activity, bitmap, target.resourceKey);
        // If cropToDrawable returns null, the old resource stays; the scale reset, progress
        // dismissal and onStickerEdited still run.
        if (drawable != null) {
            EditLabelActivity.getCurrentSticker(target.activity).setResource(target.resourceKey, drawable);
            target.activity.editFragment.refreshView();
        }

        // The height is read after setResource, so the scale reflects the new resource when one
        // was set.
        float scale = MathUtils.divideAndRound(CoreConstants.DRAW_STICKER_DEFAULT_SIZE, EditLabelActivity.getCurrentSticker(target.activity).getHeight());
        EditLabelActivity.getCurrentSticker(target.activity).setScale2(scale);

        target.activity.dismissProgress();

        EditLabelActivity.onStickerEdited(target.activity, EditLabelActivity.getCurrentSticker(target.activity));
        target.activity.editFragment.showTip("裁剪|橡皮擦");
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtils2.showToast(msg);
        target.activity.dismissProgress();
    }
}
