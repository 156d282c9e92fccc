/*
 * Handles the preview's confirm dialog: confirming posts the close and finishes the preview, while
 * cancelling shows the dialog again through ConfirmDialogs.showDialog with this same listener.
 */
package com.obvenex.app.label;

import dialog.ConfirmDialogs;
import app.listener.ConfirmDialogListener;

public final class LabelPreviewListener implements ConfirmDialogListener {

    public final LabelPreviewActivity previewActivity;

    public LabelPreviewListener(LabelPreviewActivity labelPreviewActivity) {
        this.previewActivity = labelPreviewActivity;
    }

    @Override
    public void onCancel() {
        ConfirmDialogs.showDialog(this);
    }

    @Override
    public final void onConfirm() {
        LabelPreviewActivity.postCloseAndFinish(previewActivity);
    }
}
