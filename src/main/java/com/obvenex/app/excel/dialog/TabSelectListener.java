/*
 * Reloads the form dialog when the user picks another sheet tab, working directly on the dialog's
 * package-visible fields. On the main thread it clears the selection, the lists and the saved
 * indexes and disables confirm. It then reads the sheet on an io thread and rebuilds the grid and
 * titles back on the main thread, between onShowProgress and onDissmissProgress.
 */
package com.obvenex.app.excel.dialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.google.android.material.tabs.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final ExcelFormDialog dialog;

    public TabSelectListener(ExcelFormDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (dialog.mCallback != null) {
            dialog.mCallback.onShowProgress();
        }
        dialog.mTitleBean = null;
        // A tab's position is the sheet's index in the list; clearing the saved indexes means a
        // new sheet starts with no columns selected.
        dialog.mIndexSheet = tab.getPosition();
        dialog.mExcelSelIndexData.clear();
        dialog.mDataForm.clear();
        dialog.mAdapterForm.notifyDataSetChanged();
        dialog.mDataTitle.clear();
        dialog.mAdapterTitle.notifyDataSetChanged();
        dialog.checkSelList();

        // 切换工作表后在后台重新读取数据
        Observable.fromCallable(() -> {
            // Skipped when the file failed to open, so the rebuild below uses whatever is already
            // in mDataExcel.
            if (!dialog.isError) {
                dialog.mDataExcel = dialog.readExcelFile();
            }
            return "";
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                next -> {
                    dialog.resetMaxRow();
                    dialog.refreshData();
                    dialog.checkEmpty();
                    if (dialog.mCallback != null) {
                        dialog.mCallback.onDissmissProgress();
                    }
                }
        );
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
