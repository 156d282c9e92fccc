/*
 * Takes a generated barcode drawable through i and applies it to the current sticker. It sets the
 * scale first, then installs the drawable, and stores the text, type and remote flag through
 * setStickerData. For a layer-11 sticker it also copies the text into the serial-number start
 * value. It then refreshes the editor, marks it changed and shows a tip.
 */
package com.obvenex.app.label;

import H3.n_2;

import I3.f_2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvenex.core.constants.CoreConstants;
import com.obvenex.sticker.bean.SerialNumberBean;

import app.support.MathUtils;

public class BarcodeDrawableTarget extends n_2<Drawable> {

    public final EditLabelActivity activity;
    public final String content;
    public final String extraType;
    public final boolean remote;

    public BarcodeDrawableTarget(EditLabelActivity editLabelActivity, String text, String type, boolean isRemote) {
        activity = editLabelActivity;
        content = text;
        extraType = type;
        remote = isRemote;
    }

    @Override
    public void i(@NonNull Drawable drawable, @Nullable f_2<? super Drawable> transition) {
        // Scale is computed from the height of the new drawable, which setDrawable below puts in
        // place.
        float scale = MathUtils.divideAndRound(CoreConstants.DRAW_STICKER_DEFAULT_SIZE, drawable.getIntrinsicHeight());
        // The scale is DRAW_STICKER_DEFAULT_SIZE divided by the intrinsic height and rounded by
        // divideAndRound. For example, a default of 200 and a height of 400 gives about 0.5, so
        // taller barcodes are shrunk to the same displayed height.
        EditLabelActivity.getCurrentSticker(activity).setScale2(scale);
        EditLabelActivity.getCurrentSticker(activity).setDrawable(drawable);
        EditLabelActivity.getCurrentSticker(activity).setStickerData(drawable, content, extraType, remote);
        // Layer 11 is one of the two indices, with 5, that
        // StickerSelectionListener.onStickerResized regenerates. Here the serial-number bean is
        // read, its start is set to the barcode text, and it is written back with setSerialNumber.
        if (EditLabelActivity.getCurrentSticker(activity).getLayerIndex() == 11) {
            SerialNumberBean serialNumberBean = EditLabelActivity.getCurrentSticker(activity).getSerialNumber();
            serialNumberBean.setStart(content);
            EditLabelActivity.getCurrentSticker(activity).setSerialNumber(serialNumberBean);
        }
        activity.editFragment.refreshView();
        activity.editFragment.notifyChanged();
        activity.editFragment.showTip("一维码-编辑");
    }
}
