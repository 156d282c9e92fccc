/*
 * Implements ConfirmDialogListener so that confirming calls the static
 * ExcelLabelPreviewActivity.closeAndFinish with the activity instance it was constructed with.
 */
package com.obvenex.app.excel;

import app.listener.ConfirmDialogListener;

/**
 * 将回调转发给 ExcelLabelPreviewActivity。
 */
public final class ExcelLabelPreviewListener implements ConfirmDialogListener {

    public final ExcelLabelPreviewActivity activity;

    public ExcelLabelPreviewListener(ExcelLabelPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ExcelLabelPreviewActivity.closeAndFinish(activity);
    }
}
