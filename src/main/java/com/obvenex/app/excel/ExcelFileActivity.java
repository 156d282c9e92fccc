/*
 * Shows a list of Excel files, loaded asynchronously through ExcelFileReader into mData, which is
 * the same list the adapter holds. A manage mode adds per-row checkboxes, a select-all toggle and
 * a confirmed bulk delete. Tapping a row, an EditExcelPath extra or a picked document (request
 * 106) opens an ExcelFormDialog for that path. Its onDataSel callback stores the chosen sheet,
 * title and rows as JSON in the mIntent fields. toEdit forwards them to the label editor, either
 * at once or after the paper type screen returns request 107. isCloseWait is shared between a 500
 * ms timer and the dialog callbacks so that short loads never show a progress indicator.
 */
package com.obvenex.app.excel;

import binding.ActivityExcelFileBinding;
import androidx.annotation.Nullable;
import app.network.ApiCallback;
import io.reactivex.rxjava3.core.Observable;
import router.Router;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.support.FileUtils;
import app.support.JsonUtils;
import app.support.MmkvStorage;
import app.ui.ViewClicks;
import common.CollectionUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.excel.adapter.ExcelFileAdapter;
import com.obvenex.app.excel.bean.ExcelFileBean;
import com.obvenex.app.excel.bean.ExcelTitleBean;
import com.obvenex.app.excel.dialog.ExcelFileImportDialog;
import com.obvenex.app.excel.dialog.ExcelFormDialog;
import com.obvenex.app.excel.dialog.ExcelImportErrorDialog;
import com.obvenex.app.excel.utils.ExcelFileReader;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.widget.TwoButtonDialog;
import com.obvenex.paper.utils.PaperUtils;

import dev.utils.app.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = "/app/excel_file")
public class ExcelFileActivity extends BaseActivity implements View.OnClickListener {
    private ActivityExcelFileBinding mBinding;
    private ExcelFileAdapter mAdapter;
    /**
     * Passed by reference to ExcelFileAdapter, so it is always changed in place, never reassigned,
     * and the adapter sees each change after a notify call.
     */
    public ArrayList<ExcelFileBean> mData = new ArrayList<>();
    private boolean isManage = false;
    private boolean isSelAll = false;
    /**
     * Built on the first delete click and reused afterwards, so its confirm handler is created
     * only once.
     */
    private TwoButtonDialog dialog;


    private void allSelectUIChange(boolean isSel) {
        Drawable drawable = getResources().getDrawable(isSel ? R.mipmap.ic_select_all_on : R.mipmap.ic_select_all_off);
        mBinding.llBottomSelectAll.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 全选或取消全选
     */
    private void changeSelectAll(boolean isSel) {
        isSelAll = isSel;
        // The count shown on the delete button: every row when selecting all, zero when clearing.
        int size = isSel ? mData.size() : 0;
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setCheck(isSel);
        }
        allSelectUIChange(isSel);
        deleteUIChange(size);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 空视图处理
     */
    private void checkEmpty() {
        if (mData.size() == 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.recyclerView.setVisibility(View.GONE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断当前是否全选删改变按钮UI
     */
    private void checkSelectAll() {
        // Starts true only for a non-empty list, so an empty list never counts as all selected,
        // and any unchecked row clears it; for example, three rows with two checked give isSelAll
        // false and the label delete(2).
        isSelAll = mData.size() > 0;
        int size = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (!mData.get(i).getCheck()) {
                isSelAll = false;
            } else {
                size++;
            }
        }
        deleteUIChange(size);
        allSelectUIChange(isSelAll);
    }

    private void deleteUIChange(int size) {
        // A count of zero disables the button and drops the suffix; a count of 3 appends "(3)" to
        // the label.
        mBinding.llBottomDelete.setEnabled(size > 0);
        if (size == 0) {
            mBinding.llBottomDelete.setText(getResources().getString(R.string.delete_2));
            return;
        }
        mBinding.llBottomDelete.setText(getResources().getString(R.string.delete_2) + "(" + size + ")");
    }

    /**
     * onSuccess replaces the list contents in place, then refreshes the empty view and reapplies
     * the current mode, which clears all checks when manage mode is on; onFail leaves the previous
     * list untouched.
     */
    private ApiCallback setFileListener() {
        return new ApiCallback<ArrayList<ExcelFileBean>>() {

            @Override
            public void onSuccess(ArrayList<ExcelFileBean> files) {
                mData.clear();
                mData.addAll(files);
                mAdapter.notifyDataSetChanged();
                checkEmpty();
                resetManageUI(isManage);
            }

            @Override
            public void onFail(int i, String s) {

            }
        };
    }

    /**
     * Filled by onDataSel and read by toEdit; toEdit relies on them being set first, including
     * when it runs later from onActivityResult with request 107.
     */
    String mIntentSelStr;
    String mIntentAllStr;
    String mIntentSelIndexStr;
    String mIntentTitleStr;
    String mIntentPath;
    int mIntentSheet;

    ExcelFormDialog mDialog;

    final void showErrorDialog(String string) {
        // Records an error flag keyed by the path; onReady writes false under the same key once
        // that file loads.
        MmkvStorage.getDefault().putBoolean("EXCEL_FILE_ERROR" + string, true);
        ExcelImportErrorDialog excelImportErrorDialog = new ExcelImportErrorDialog(this);
        excelImportErrorDialog.show();
        mAdapter.notifyDataSetChanged();
        dismissProgress();
    }

    /**
     * Any exception from building the route, navigating or dismissing mDialog is printed and
     * swallowed, so the screen stays open.
     */
    final void toEdit() {
        try {
            Router.build("/app/excel_edit_label")
                    .withInt("IndexSheet", mIntentSheet)
                    .withString("EditExcelSelData", mIntentSelStr)
                    .withString("EditExcelAllData", mIntentAllStr)
                    .withString("EditExcelSelIndexData", mIntentSelIndexStr)
                    .withString("EditExcelTitleData", mIntentTitleStr)
                    .withString("EditExcelPath", mIntentPath)
                    .navigation();
            mDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set true once loading finishes or fails; the delayed timer reads it to choose between hiding
     * and showing progress, so a load that ends at 200 ms is dismissed rather than shown when the
     * timer fires at 500 ms.
     */
    boolean isCloseWait = false;

    @Override
    public View viewBinding() {
        mBinding = ActivityExcelFileBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void initView() {
        // The adapter is attached before the async load, and resetManageUI runs once now in normal
        // mode and again in the load callback, when the manage icon can reflect whether the list
        // is empty.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExcelFileAdapter(mData);
        mBinding.recyclerView.setAdapter(mAdapter);

        ExcelFileReader.getAllFileList(setFileListener());
        resetManageUI(isManage);

        String excelPath = getIntent().getStringExtra("EditExcelPath");
        // A launching intent can name a file to open straight away, skipping the tap on a list
        // row.
        if (!TextUtils.isEmpty(excelPath)) {
            showExcelDialog(excelPath);
        }
    }

    @Override
    public void setListener() {
        View leftView = mBinding.titleBar.getLeftView();
        View rightView = mBinding.titleBar.getRightView();
        ViewClicks.throttleClicksDefault(
                this, leftView, rightView, mBinding.llBottomSelectAll, mBinding.llBottomDelete, mBinding.importFile);

        // The select-all view is registered again here with an explicit 500 ms throttle window.
        ViewClicks.throttleClicks(this, 500, mBinding.llBottomSelectAll);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // In manage mode a tap toggles that row's check and recomputes the select-all state
            // and delete count instead of opening the file.
            if (isManage) {
                mData.get(position).setCheck(!mData.get(position).getCheck());
                mAdapter.notifyDataSetChanged();
                checkSelectAll();
                return;
            }
            showExcelDialog(mData.get(position).getPath());
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.title_right:
                // Manage mode can only be toggled while there is at least one file.
                if (mData != null && mData.size() > 0) {
                    resetManageUI(!isManage);
                }
                break;
            case R.id.ll_bottom_select_all:
                changeSelectAll(!isSelAll);
                break;
            case R.id.ll_bottom_delete:
                if (dialog == null) {
                    dialog = new TwoButtonDialog.Builder(this)
                            .setMessage(ResourceUtils.getString(R.string.delete_files_confirm))
                            .setCancelText(R.string.dialog_cancel)
                            .setConfirmButton(R.string.dialog_confirm, (dialogInterface, which) -> {
                                // Removing while iterating shifts later rows down, so i is stepped
                                // back to recheck the same index; for example, with [A checked, B
                                // checked, C], A is removed, i returns to 0, B is removed, and
                                // then C at index 0 is kept.
                                for (int i = 0; i < mData.size(); i++) {
                                    if (mData.get(i).getCheck()) {
                                        FileUtils.deleteFile(mData.remove(i).getPath());
                                        i--;
                                    }
                                }
                                // Recomputes the count and icon from the shrunken list, then
                                // leaves manage mode, which also sets the manage icon to disabled
                                // if nothing remains.
                                checkSelectAll();
                                allSelectUIChange(isSelAll);
                                mAdapter.notifyDataSetChanged();
                                checkEmpty();
                                resetManageUI(false);
                                dialog.dismiss();
                            })
                            .create();
                }
                dialog.show();
                break;
            case R.id.import_file:
                // A new import dialog is created on every click.
                ExcelFileImportDialog excelFileImportDialog =
                        new ExcelFileImportDialog(this);
                excelFileImportDialog.setClickListener(
                        new ExcelFileImportDialog.OnClickListener() {
                            @Override
                            public void onLocalFile() {
                                ExcelFileReader.openExcelSAF(ExcelFileActivity.this);
                            }

                            @Override
                            public void onHelp() {
                                // The help page URL is the H5 base from CoreConstants joined with
                                // the Excel FAQ path.
                                Router.build("/app/common_web_tra")
                                        .withString("url", CoreConstants.H5() + CoreConstants.getExcelFAQ())
                                        .navigation();
                            }
                        });
                excelFileImportDialog.show();
                break;
        }
    }

    /**
     * Entering manage mode always starts with every row unchecked; leaving it shows the disabled
     * manage icon when the list is empty.
     */
    public void resetManageUI(Boolean isManage) {
        this.isManage = isManage;
        mAdapter.setManage(isManage);
        mAdapter.notifyDataSetChanged();
        if (isManage) {
            changeSelectAll(false);
            mBinding.titleBar.setRightIcon(R.mipmap.ic_edit_done);
            mBinding.llBottomSelectAll.setVisibility(View.VISIBLE);
            mBinding.llBottomDelete.setVisibility(View.VISIBLE);
            mBinding.llBottom.setVisibility(View.VISIBLE);
            mBinding.importFile.setVisibility(View.GONE);
        } else {
            if (mData.size() > 0) {
                mBinding.titleBar.setRightIcon(R.mipmap.ic_manage);
            } else {
                mBinding.titleBar.setRightIcon(R.mipmap.ic_manage_disabled);
            }
            mBinding.llBottomSelectAll.setVisibility(View.GONE);
            mBinding.llBottomDelete.setVisibility(View.GONE);
            mBinding.llBottom.setVisibility(View.GONE);
            mBinding.importFile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled: 107 means the paper type screen returned and
        // editing proceeds with the stored extras, and 106 means a document was picked, so its
        // path is resolved, the list reloaded and the file opened.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 107) {
                toEdit();
                return;
            }
            if (requestCode == 106) {

                String path = ExcelFileReader.getDocumentSAFFilePath(data);

                ExcelFileReader.getAllFileList(setFileListener());

                showExcelDialog(path);
            }
        }
    }

    public void showExcelDialog(String pathStr) {

        // Skips opening when a form dialog is already visible, so repeated taps do not stack
        // dialogs.
        if (mDialog == null || !mDialog.isVisible()) {
            // A missing or empty path goes to the error dialog and never reaches the form dialog.
            if (!FileUtils.exists(pathStr)
                    || CollectionUtils.isEmpty(pathStr)) {
                showErrorDialog(pathStr);
                return;
            }

            // Progress is shown only if loading is still running after 500 ms; callbacks that end
            // loading set isCloseWait so the timer dismisses instead.
            isCloseWait = false;
            Observable.timer(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(i -> {
                        if (isCloseWait) {
                            dismissProgress();
                        } else {
                            showProgress(getString(R.string.loading_2), false);
                        }
                    });

            // A fresh dialog is created per opening, and its callbacks drive progress, errors,
            // display and the hand-off to editing.
            mDialog = ExcelFormDialog.newInstance(pathStr);
            mDialog.setExcelCallback(new ExcelFormDialog.OnExcelCallback() {
                @Override
                public void onDissmissProgress() {
                    isCloseWait = true;
                    dismissProgress();
                }

                @Override
                public void onShowProgress() {
                    // Repeats the delayed-progress pattern for a later loading phase started by
                    // the dialog.
                    isCloseWait = false;
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(i -> {
                                if (isCloseWait) {
                                    dismissProgress();
                                } else {
                                    showProgress(getString(R.string.loading_2), false);
                                }
                            });

                }

                @Override
                public void onError(String string) {
                    // Stops the pending progress from appearing and records the error flag for the
                    // failing path.
                    isCloseWait = true;
                    showErrorDialog(string);
                }

                @Override
                public void onReady(String string) {
                    isCloseWait = true;
                    MmkvStorage.getDefault().putBoolean("EXCEL_FILE_ERROR" + string, false);
                    dismissProgress();
                    // The cast shows ExcelFormDialog is an android.app.DialogFragment; if it was
                    // already added under this tag, its existing Dialog is shown again instead of
                    // adding the fragment twice.
                    android.app.DialogFragment currentFragment =
                            (ExcelFormDialog) getFragmentManager()
                                    .findFragmentByTag("excel_form_dialog");
                    if (currentFragment == null) {
                        mDialog.show(getFragmentManager(), "excel_form_dialog");
                    } else {
                        currentFragment.getDialog().show();
                    }
                }

                @Override
                public void onDataSel(int sheetPage,
                                      String pathStr,
                                      ArrayList<ExcelTitleBean> title,
                                      ArrayList<ArrayList<String>> mData,
                                      ArrayList<ArrayList<String>> allData,
                                      ArrayList<Integer> selIndexList) {
                    mIntentSheet = sheetPage;
                    mIntentPath = pathStr;
                    // Serialized to JSON strings so they can travel as string extras to the editor
                    // route.
                    mIntentTitleStr = JsonUtils.toJson(title);
                    mIntentSelStr = JsonUtils.toJson(mData);
                    mIntentAllStr = JsonUtils.toJson(allData);
                    mIntentSelIndexStr = JsonUtils.toJson(selIndexList);

                    if (mDialog != null) {
                        mDialog.dismiss();
                    }

                    // Editing starts immediately when a paper is already selected or the printer
                    // check passes; otherwise the paper type screen is opened for result 107, and
                    // toEdit runs from onActivityResult.
                    if (PaperUtils.hasSelectedPaperInfo()) {
                        toEdit();
                        return;
                    }

                    if (PaperUtils.isHp2PrinterReady()) {
                        toEdit();
                        return;
                    }

                    Router.build("/app/paper_type_all_2")
                            .withBoolean("PaperSelectResult", true)
                            .navigation(ExcelFileActivity.this, 107);
                }

            });

            // Called only after the callback is attached, so every loading event reaches it.
            mDialog.initData();

        }
    }

}
