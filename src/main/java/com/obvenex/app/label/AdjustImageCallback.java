/*
 * Receives the bitmap from the adjustment job started in ImageAdjustListener.onAdjustEnd and
 * installs it on the current sticker as a BitmapDrawable, then refreshes the edit view. A failure
 * shows the message as a toast, and both outcomes close the progress that onAdjustEnd opened.
 */
package com.obvenex.app.label;

import app.network.ApiCallback;

import toast.ToastUtils2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class AdjustImageCallback extends ApiCallback<Bitmap> {

    public final ImageAdjustListener listener;

    public AdjustImageCallback(ImageAdjustListener l) {
        listener = l;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The progress is dismissed and the tip shown whether or not a sticker is still current.
        if (EditLabelActivity.getCurrentSticker(listener.activity) != null) {
            BitmapDrawable drawable = new BitmapDrawable(listener.activity.getResources(), bitmap);
            EditLabelActivity.getCurrentSticker(listener.activity).setDrawable(drawable);
            listener.activity.editFragment.refreshView();
        }
        listener.activity.dismissProgress();
        listener.activity.editFragment.showTip("调节图片");
    }

    @Override
    public void onFail(int code, String msg) {
        ToastUtils2.showToast(msg);
        listener.activity.dismissProgress();
    }
}
