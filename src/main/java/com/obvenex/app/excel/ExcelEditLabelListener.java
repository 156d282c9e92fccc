/*
 * Implements SelectionListener so that its onInit callback calls the static
 * ExcelEditLabelActivity.initLabelEditor with the activity instance passed in at construction.
 */
package com.obvenex.app.excel;

import selection.SelectionListener;

/**
 * 将回调转发给 ExcelEditLabelActivity。
 */
public final class ExcelEditLabelListener implements SelectionListener {

    public final ExcelEditLabelActivity activity;

    public ExcelEditLabelListener(ExcelEditLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit() {
        ExcelEditLabelActivity.initLabelEditor(activity);
    }
}
