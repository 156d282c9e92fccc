/*
 * Takes a loaded drawable through i and installs it on the given sticker view under resourceKey,
 * with startValue as its extra text. When the current sticker is on layer 12, it also sets the
 * serial-number start to startValue. It then refreshes the editor, marks it changed and shows a
 * tip.
 */
package com.obvenex.app.label;

import H3.n_2;

import I3.f_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.view.DrawableStickerView;

public class QrCodeDrawableTarget extends n_2<Drawable> {

    public final EditLabelActivity activity;
    public final DrawableStickerView view;
    public final String resourceKey;
    public final String startValue;

    public QrCodeDrawableTarget(EditLabelActivity editLabelActivity, DrawableStickerView drawableStickerView, String key, String value) {
        activity = editLabelActivity;
        view = drawableStickerView;
        resourceKey = key;
        startValue = value;
    }

    @Override
    public void i(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        // The drawable goes to the view passed in, which need not be the current sticker; the
        // layer check below reads the current sticker instead.
        view.setResourceWithExtraText(resourceKey, drawable, startValue);
        if (EditLabelActivity.getCurrentSticker(activity).getLayerIndex() == 12) {
            // The bean is read, changed and written back through setSerialNumber, the same pattern
            // BarcodeDrawableTarget uses for layer 11.
            SerialNumberBean serialNumberBean = EditLabelActivity.getCurrentSticker(activity).getSerialNumber();
            serialNumberBean.setStart(startValue);
            EditLabelActivity.getCurrentSticker(activity).setSerialNumber(serialNumberBean);
        }
        activity.editFragment.refreshView();
        activity.editFragment.notifyChanged();
        activity.editFragment.showTip("二维码-编辑");
    }
}
