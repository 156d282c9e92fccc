/*
 * Shows a print preview of a label template filled from selected spreadsheet rows, then renders
 * and sends those rows to a connected printer. Intent extras are parsed in initLabelData and
 * handed to the view model; the label-list observer in setListener restores the labels, sizes the
 * preview and, after a 200 ms delay, renders the current row and resets the print range to every
 * row. The print button checks the connection and either reuses cached bitmaps for the current
 * highlight mode or asks the fragment to export the range; the export callback caches the bitmaps
 * and calls print, which builds per-copy configs and hands them to PrintTaskController. Print
 * results come back through onPrinterEvent, and horizontal and vertical calibration offsets are
 * stored per device type.
 */
package com.obvenex.app.excel;

import app.printer.PrintTaskController;
import app.printer.PrinterUtils;
import app.printer.dialog.PrinterScanDialog;
import event.PrinterEvent;
import app.ui.ViewClicks;
import app.support.JsonUtils;
import app.support.LogHelper;
import app.support.MmkvStorage;

import common.CollectionUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.excel.dialog.ExcelRangeDialog;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;

import dev.utils.app.ScreenUtils;
import dev.utils.app.SizeUtils;

import router.Router;
import preview.PreviewStateStore;
import cache.PaperTypeCache;
import event.CloseActivityEvent;
import helper.BitmapHelper;
import ui.dialog2.ConfirmDialog;

import callback.LabelEditListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this router path so other screens open it by path; it reuses the parent edit
 * screen's binding, view model and label fragment, and hides the editing tool rows in init.
 */
@Route(path = "/app/excel_label_preview")
public class ExcelLabelPreviewActivity extends ExcelEditLabelActivity implements View.OnClickListener {

    /**
     * Labels parsed from the intent, later replaced by the view model's list; on continuous paper
     * only the first label is kept.
     */
    protected List<LabelBean> mLabelList;

    /**
     * Bounds the copy-count text field is clamped to; the minus and plus buttons check the
     * literals 1 and 50 themselves.
     */
    private int mAmountMin = 1;
    private int mAmountMax = 50;

    /**
     * Calibration range and step: the bound is checked before stepping, so an offset can land
     * exactly on a limit, e.g. 4.75 < 5 gives 5.00, and a further press at 5.00 does nothing.
     */
    private final float Max = 5f;
    private final float Min = -5f;
    private final float Offset = 0.25f;
    /**
     * Offsets are shown with two decimals, e.g. 0 becomes "0.00" and -1.25 stays "-1.25".
     */
    private final DecimalFormat format = new DecimalFormat("#0.00");

    /**
     * Template config created in initPrintSetting; it carries copy count, density, paper and
     * sticker points, and buildCopyConfigs expands it into the configs actually printed.
     */
    protected PrintConfig mPrintConfig;

    /**
     * Which printer source last triggered a paper refresh: -1 none yet, 1 the live-data printer, 0
     * the fallback current printer; it keeps repeated emissions from the same source from
     * refreshing again.
     */
    private int mRefreshSta = -1;

    private PrinterScanDialog mPrinterConnectDialog;
    /**
     * Printer name whose paper-type list was requested because its cache was empty; the paper-type
     * observer saves the reply under this name and then resets it to "".
     */
    private String mTempPrintName = "";

    /**
     * Inclusive zero-based row range to print; with 10 rows the default is 0..9, shown as "1-10".
     */
    private int mIndexStart = 0;
    private int mIndexEnd = 0;

    /**
     * Per-label print lengths in dots, collected during an export only when auto width is on and
     * the paper is continuous; null otherwise, and passed as is to buildCopyConfigs.
     */
    private ArrayList<Integer> mDataAutoWith;


    private PrintTaskController mPrinterHelper = new PrintTaskController(this);

    @Override
    public void init(Bundle savedInstanceState) {
        // Keeps the keyboard hidden on entry so the copy-count field does not open it on its own.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mBinding.linearTools.setVisibility(View.GONE);
        mBinding.linearMenu.setVisibility(View.GONE);
        mBinding.linearFooter.setVisibility(View.GONE);
        mBinding.constraintBottom.setVisibility(View.VISIBLE);
        // initPrintSetting creates mPrintConfig, which the copy-count controls and the print path
        // dereference; initPreviewConfig loads the stored calibration offsets.
        initPrintSetting();
        initPreviewConfig();
    }

    @Override
    public void initLabelData() {
        String value = getIntent().getStringExtra("EditExcelSelData");
        String paper = getIntent().getStringExtra("PaperInfo");
        String draft = getIntent().getStringExtra("LabelDraf");
        String labelList = getIntent().getStringExtra("LabelList");
        // Row to show first; changeExcelIndexUI later clamps it into the data's bounds.
        mCurSelIndex = getIntent().getIntExtra("IndexlSel", 0);
        // Both the row data and the label list are required, so the screen closes at once when
        // either is missing; paper and draft are read without that check.
        if (!CollectionUtils.isNotEmpty(value) || !CollectionUtils.isNotEmpty(labelList)) {
            finish();
            return;
        }
        mLabelList = JsonUtils.toList(labelList, LabelBean.class);
        mViewModel.updateLabelList(mLabelList);

        mCurPaperInfo = JsonUtils.toBean(paper, PaperInfoBean.class);
        // A draft is optional and only handed to the view model when its JSON is present.
        if (CollectionUtils.isNotEmpty(draft)) {
            DraftBean draftBean = JsonUtils.toBean(draft, DraftBean.class);
            mViewModel.setDraft(draftBean);
        }
        mLabelFragment.refreshAll();
        mLabelFragment.initView();
        // Row data is parsed into a list of rows; each element is passed whole to renderLabelImage
        // and exportRange.
        mExcelSelData = JsonUtils.toNestedList(value, String.class);
    }

    @Override
    public void initEditListener() {
        // During an auto-width export the fragment reports each laid-out label's length in display
        // pixels, converted here to printer dots.
        mLabelFragment.setStickerListener(new LabelEditListener() {
            @Override
            public void onLabelAutoLengthChange(boolean enable, int printLength) {
                // 自动长度：记录每张标签的打印长度
                int dpi = PaperUtils.displayPixelsToDots(printLength);
                // one per printed row: the shown row laid out again after the export is not one
                if (mDataAutoWith != null && mDataAutoWith.size() <= mIndexEnd - mIndexStart) {
                    // The size check caps the list at end-start+1 entries; e.g. range 2..4 accepts
                    // values while the size is 0, 1 or 2 and ignores later calls once it holds 3.
                    mDataAutoWith.add(dpi);
                }
            }
        });
    }

    @Override
    public void changeExcelIndexUI() {
        // Clamps the current row into 0..size-1 and enables the previous and next buttons only
        // when there is a row in that direction; e.g. with 5 rows an index of 5 becomes 4 and next
        // is disabled.
        if (mExcelSelData == null) return;
        if (mCurSelIndex <= 0) {
            mCurSelIndex = 0;
            mBinding.imageStart.setEnabled(false);
        } else {
            mBinding.imageStart.setEnabled(true);
        }
        if (mCurSelIndex >= mExcelSelData.size() - 1) {
            mCurSelIndex = mExcelSelData.size() - 1;
            if (mCurSelIndex < 0) {
                mCurSelIndex = 0;
            }
            mBinding.imageLock.setEnabled(false);
        } else {
            mBinding.imageLock.setEnabled(true);
        }

        // Updates the "n/total" subtitle before re-rendering the preview for the clamped row.
        setTitileUI();
        mLabelFragment.renderLabelImage(mBinding.imageAlign, mExcelSelData.get(mCurSelIndex),
                mCurSelIndex, mBinding.checkBox.isChecked());
    }

    /**
     * On a paper-type cache miss for this printer, the name is stored and a list request is made,
     * returning false; on a hit, it returns whether a matching paper exists for the current device
     * type and paper.
     */
    private boolean checkPaperType(String printerName) {
        List<PaperTypeBean> ruleName = null;
        if (PaperUtils.isContinuityType(mCurPaperInfo.getType())) {
            ruleName = PaperTypeCache.load(PaperUtils.PaperType.CONTINUITY_PAPER.getCode(), printerName);
        } else {
            ruleName = PaperTypeCache.load(PaperUtils.PaperType.CLEARANCE_PAPER.getCode(), printerName);
        }
        if (ruleName == null) {
            mTempPrintName = printerName;
            mViewModel.queryPaperTypes(printerName, String.valueOf(mCurPaperInfo.getType()));
            return false;
        } else {
            PaperInfoBean paperInfoBean = PaperUtils.findMatchingPaper(PrinterUtils.getCurrentDeviceType(),
                    mCurPaperInfo.getType(), mCurPaperInfo);
            return paperInfoBean != null;
        }
    }

    /**
     * Returns true only when a printer is connected; otherwise it opens a scan dialog aimed at the
     * current device type and returns false, so callers stop and wait for the user to connect.
     */
    public boolean checkConnect(boolean isDismiss) {
        if (!PrinterManager.INSTANCE.isPrinterConnected()) {
            String currentName = PrinterUtils.getCurrentDeviceType();
            mPrinterConnectDialog = new PrinterScanDialog();
            mPrinterConnectDialog.setPaperCheckCallback(new PrinterScanDialog.PaperCheckCallback() {
                @Override
                public boolean checkPrintPaperType(String printerName) {
                    return checkPaperType(printerName);
                }

                // Closing the scan dialog without finishing goes to the home screen rather than
                // back here.
                @Override
                public void onDismiss() {
                    Router.navigate("/app/main_home");
                }
            });
            mPrinterConnectDialog.setTargetAddress(currentName);
            mPrinterConnectDialog.setDismissWhenDone(isDismiss);
            mPrinterConnectDialog.show(getFragmentManager(), "");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Overridden empty so the parent's auto-width setup does not run on this preview screen.
     */
    @Override
    public void initAutoWidth() {
    }

    /**
     * Overridden empty so the parent's length handling is not applied here.
     */
    @Override
    public void setAutoLength(int length) {
    }

    @Override
    public void setListener() {
        ViewClicks.setClickListeners(this, mBinding.checkBox);
        // Print, calibration, range and dialog buttons use the default click throttle, while
        // previous and next rows use 200 ms so rows can be stepped quickly.
        ViewClicks.throttleClicksDefault(this,
                mBinding.textCaption,
                mBinding.imageDelete,
                mBinding.imageTop,
                mBinding.imageZoomIn,
                mBinding.imageCopy,
                mBinding.imageRotate,
                mBinding.imageZoomOut,
                mBinding.linearRow,
                mBinding.textShadow);
        ViewClicks.throttleClicks(this, 200,
                mBinding.imageStart,
                mBinding.imageLock);

        // Whenever the printer changes, a paper-type check that passes refreshes the paper list
        // and current paper, once per source as tracked by mRefreshSta.
        PrinterManager.INSTANCE.getPrinterLiveData().observe(this, printer -> {
            if (CollectionUtils.isNotEmpty(printer)) {
                boolean paperCheck = checkPaperType(printer.getDeviceName());
                if (paperCheck && mRefreshSta != 1) {
                    mRefreshSta = 1;
                    checkPaperTypeList(false);
                    setCurPaperType(mCurPaperInfo);
                }
            } else {
                // With no printer emitted, the current printer from the manager is checked
                // instead.
                Printer curPrinter = PrinterManager.INSTANCE.getPrinter();
                if (CollectionUtils.isNotEmpty(curPrinter)) {
                    boolean paperCheck = checkPaperType(curPrinter.getDeviceName());
                    if (paperCheck && mRefreshSta != 0) {
                        mRefreshSta = 0;
                        checkPaperTypeList(false);
                        setCurPaperType(mCurPaperInfo);
                    }
                }
            }
        });

        // When a sync is flagged and the printer is a PrinterHP2 reporting valid paper, the
        // detected paper is compared with the current one, and a different valid paper is
        // announced in a dialog.
        PrinterManager.INSTANCE.getFirmwareState().observe(this, isNeedSync -> {
            if (!isNeedSync) {
                return;
            }
            Printer printer = PrinterManager.INSTANCE.getCurrentPrinter();
            if (PrinterUtils.isHpModel(printer)) {
                if (printer instanceof PrinterHP2 && ((PrinterHP2) printer).isPaperValid()) {
                    PaperInfoBean curPaperInfo = BitmapHelper.getDetectedPaper(mCurPaperInfo);
                    LogHelper.printAll(curPaperInfo, PaperUtils.isValidPaper(curPaperInfo));
                    if (PaperUtils.isValidPaper(curPaperInfo)) {
                        if (curPaperInfo != null && !curPaperInfo.equals(mCurPaperInfo)) {
                            ConfirmDialog cdg = new ConfirmDialog(ExcelLabelPreviewActivity.this);
                            cdg.showMessageWithAction(getString(R.string.paper_detected),
                                    PaperUtils.getPaperTypeName(curPaperInfo) + " " + curPaperInfo.getName());
                            cdg.hideButtons();
                            cdg.setListener(new ExcelLabelPreviewListener(ExcelLabelPreviewActivity.this));
                            cdg.show();
                        }
                    }
                }
            }
        });

        // pressBold lowers the copy count, stopping at 1; writing the new value back to the field
        // fires the text watcher, which updates the button images.
        mBinding.pressBold.setClickListener(() -> {
            int m = mPrintConfig.getAmount() - 1;
            if (m < 1) return;
            mPrintConfig.setAmount(m);
            runOnUiThread(() -> resetLabelSizeUI(true));
        });

        // pressPrint raises the copy count, stopping at 50, and refreshes the field the same way.
        mBinding.pressPrint.setClickListener(() -> {
            int v = mPrintConfig.getAmount() + 1;
            if (v > 50) return;
            mPrintConfig.setAmount(v);
            runOnUiThread(() -> resetLabelSizeUI(true));
        });

        mBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Empty input sets 1 but leaves the field empty; out-of-range input is clamped and
            // rewritten, which re-runs this watcher with an in-range value, e.g. "70" becomes 50
            // and ends with minus on and plus off.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String value = s.toString();
                    if (TextUtils.isEmpty(value)) {
                        mPrintConfig.setAmount(mAmountMin);
                        resetLabelSizeUI(false);
                        setBtnUI(false, true);
                    } else {
                        if (Integer.valueOf(value) < mAmountMin) {
                            mPrintConfig.setAmount(mAmountMin);
                            resetLabelSizeUI(true);
                            setBtnUI(false, true);
                        } else if (Integer.valueOf(value) > mAmountMax) {
                            mPrintConfig.setAmount(mAmountMax);
                            resetLabelSizeUI(true);
                            setBtnUI(true, false);
                        } else {
                            mPrintConfig.setAmount(Integer.valueOf(value));
                            resetLabelSizeUI(false);
                            setBtnUI(Integer.valueOf(value) != mAmountMin, Integer.valueOf(value) != mAmountMax);
                        }
                    }
                } catch (NumberFormatException e) {
                    mPrintConfig.setAmount(mAmountMin);
                    resetLabelSizeUI(false);
                    setBtnUI(false, true);
                }
            }
        });

        // On a successful print the result's label list is saved as a draft; progress is dismissed
        // either way.
        mViewModel.getPrintResult().observe(this, data -> {
            if (data.isSuccess()) {
                ArrayList<LabelBean> list = (ArrayList<LabelBean>) data.get("draftLabelList");
                if (CollectionUtils.isNotEmpty(list)) mViewModel.saveLabels(list);
            }
            dismissProgress();
        });

        // Rebuilds the preview when labels arrive: continuous paper keeps only the first label,
        // and the range row is hidden because the range cannot apply there.
        mViewModel.getLabelList().observe(this, getLabelListCallback -> {
            if (getLabelListCallback != null && getLabelListCallback.size() > 0) {
                mLabelFragment.clearLabels();
                mLabelFragment.refreshAll();
                isAutoWidth = PreviewStateStore.isAutoWidth();
                initPaperType();
                if (PaperUtils.isContinuityType(mCurPaperInfo.getType())) {
                    mLabelList = getLabelListCallback.subList(0, 1);
                    recoverLabelList(getLabelListCallback.subList(0, 1));
                } else {
                    mLabelList = getLabelListCallback;
                    recoverLabelList(getLabelListCallback);
                }
                mPrintConfig.setPaperInfoBean(mCurPaperInfo);
                resetLabelSizeUI(false);
                if (PaperUtils.isContinuityType(mCurPaperInfo.getType())) {
                    mBinding.linearRow.setVisibility(View.GONE);
                }
                mBinding.linearSide.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) mBinding.imageAlign.getLayoutParams();
                // Preview height is the screen height less the status bar, navigation bar and 590
                // dp taken by the other controls.
                params.height = ScreenUtils.getScreenHeight() - ScreenUtils.getStatusHeight() - ScreenUtils.getNavigationBarHeight() -
                        SizeUtils.dipConvertPx(590.0F);
                mBinding.imageAlign.setLayoutParams(params);
                mBinding.imageAlign.setVisibility(View.VISIBLE);
                // Rendering waits 200 ms, then applies the paper, draws the current row and resets
                // the range to every row.
                new Handler().postDelayed(() -> {
                    mLabelFragment.applyPaperInfo(mCurPaperInfo);
                    mLabelFragment.renderLabelImage(mBinding.imageAlign, mExcelSelData.get(mCurSelIndex),
                            mCurSelIndex, mBinding.checkBox.isChecked());
                    mIndexStart = 0;
                    mIndexEnd = mExcelSelData.size() - 1;
                    changeRangeUI();
                    changeExcelIndexUI();
                }, 200);
            }
        });

        // The first item of the first group gives the paper type; lists are saved globally unless
        // a printer name is pending, in which case they are saved for that printer and the name is
        // cleared.
        mViewModel.getPaperTypeList().observe(this, paperLists -> {
            if (paperLists != null && paperLists.size() > 0 && paperLists.get(0).getItems() != null && paperLists.get(0).getItems().size() > 0) {
                int type = paperLists.get(0).getItems().get(0).getType();
                if (TextUtils.isEmpty(mTempPrintName)) {
                    PaperUtils.saveTypeList(paperLists, type);
                } else {
                    PaperUtils.saveTypeListForUser(paperLists, type, mTempPrintName);
                    mTempPrintName = "";
                }
            }
        });

        // Export results replace the cache for the mode that was exported, highlight or plain, and
        // are printed at once; a null result only ends the progress.
        mLabelFragment.setExcelCallback(((bitmaps, isNeedReverse) -> {
            dismissProgress();
            if (bitmaps == null) return;
            if (isNeedReverse) {
                mPrintBitmapHighlight.clear();
                mPrintBitmapHighlight = bitmaps;
                print(mPrintBitmapHighlight);
            } else {
                mPrintBitmap.clear();
                mPrintBitmap = bitmaps;
                print(mPrintBitmap);
            }
        }));
    }

    @Override
    public void setTitileUI() {
        mBinding.textTitle.setVisibility(View.VISIBLE);
        mBinding.textTitle.setText(getString(R.string.print_preview));

        if (mExcelSelData != null) {
            // An empty row list still shows "1/1" rather than "1/0".
            int totalSize = mExcelSelData.size() == 0 ? 1 : mExcelSelData.size();
            String size = (mCurSelIndex + 1) + "/" + totalSize;
            mBinding.textSubtitle.setText(this.getResources().getString(R.string.selected_row) + "： " + size);
        }
        mBinding.constraintTop.setVisibility(View.GONE);
        mBinding.linearPreview.setVisibility(View.VISIBLE);
    }

    /**
     * Only rewrites the field when asked, putting the cursor at the end; the text watcher calls it
     * with false so typing is not overwritten.
     */
    private void resetLabelSizeUI(Boolean isFocus) {
        int printAmount = mPrintConfig.getAmount();
        if (isFocus) {
            String value = String.valueOf(printAmount);
            mBinding.editText.setText(value);
            mBinding.editText.setSelection(mBinding.editText.length());
        }
    }

    private void setBtnUI(boolean minusEnable, boolean plusEnable) {
        if (minusEnable) {
            mBinding.pressBold.setImageResource(R.mipmap.ic_minus_on);
        } else {
            mBinding.pressBold.setImageResource(R.mipmap.ic_minus_off);
        }
        if (plusEnable) {
            mBinding.pressPrint.setImageResource(R.mipmap.ic_plus_on);
        } else {
            mBinding.pressPrint.setImageResource(R.mipmap.ic_plus_off);
        }
    }

    /**
     * Bitmap caches for plain and highlighted rows, picked by the checkbox; a range change empties
     * both, forcing a fresh export.
     */
    private ArrayList<Bitmap> mPrintBitmap = new ArrayList<>();
    private ArrayList<Bitmap> mPrintBitmapHighlight = new ArrayList<>();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_top) { // 返回
            finish();
        } else if (id == R.id.image_delete) { // 关闭打印弹窗
            mBinding.constraintPanel.setVisibility(View.VISIBLE);
            mBinding.relativeBar.setVisibility(View.GONE);
        } else if (id == R.id.image_zoom_out) { // 水平校准-减
            // Each calibration step is stored under a per-device key, then the layout refresh and
            // re-render are posted so they run after the step.
            if (mValueHor > Min) {
                mValueHor = mValueHor - Offset;
                MmkvStorage.getInstance().putFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), mValueHor);
                mBinding.textHeight.post(() -> {
                    mLabelFragment.refreshLayout();
                    changePreviewConfig();
                });
            }
        } else if (id == R.id.image_zoom_in) { // 水平校准-加
            if (mValueHor < Max) {
                mValueHor = mValueHor + Offset;
                MmkvStorage.getInstance().putFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), mValueHor);
                mBinding.textHeight.post(() -> {
                    mLabelFragment.refreshLayout();
                    changePreviewConfig();
                });
            }
        } else if (id == R.id.image_copy) { // 垂直校准-减
            if (mValueVer > Min) {
                mValueVer = mValueVer - Offset;
                MmkvStorage.getInstance().putFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), mValueVer);
                mBinding.textStroke.post(() -> {
                    mLabelFragment.refreshLayout();
                    changePreviewConfig();
                });
            }
        } else if (id == R.id.image_rotate) { // 垂直校准-加
            if (mValueVer < Max) {
                mValueVer = mValueVer + Offset;
                MmkvStorage.getInstance().putFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), mValueVer);
                mBinding.textStroke.post(() -> {
                    mLabelFragment.refreshLayout();
                    changePreviewConfig();
                });
            }
        } else if (id == R.id.iv_print_reset) {// 校准重置
            // Redisplays the current offsets and re-renders the preview.
            changePreviewConfig();
        } else if (id == R.id.image_start) { // excel上一行
            // Steps one row back; changeExcelIndexUI clamps the index and redraws.
            mCurSelIndex--;
            changeExcelIndexUI();
        } else if (id == R.id.image_lock) {// excel下一行
            mCurSelIndex++;
            changeExcelIndexUI();
        } else if (id == R.id.linear_row) { // 设置打印区域
            // Changing the range empties both bitmap caches, so the next print regenerates
            // bitmaps for the new rows.
            if (mExcelSelData.size() < 0) return;
            // The range dialog gets at least one row even when the data is empty.
            int row = mExcelSelData.size() == 0 ? 1 : mExcelSelData.size();
            ExcelRangeDialog dialog = new ExcelRangeDialog(this, mIndexStart, mIndexEnd, row);
            dialog.setOnWheelSelectListener((startRow, endRow) -> {
                mIndexStart = startRow;
                mIndexEnd = endRow;
                if (mPrintBitmap != null && mPrintBitmap.size() > 0) {
                    mPrintBitmap.clear();
                }
                if (mPrintBitmapHighlight != null && mPrintBitmapHighlight.size() > 0) {
                    mPrintBitmapHighlight.clear();
                }
                changeRangeUI();
            });
            dialog.show();
        } else if (id == R.id.text_caption) {// 发送打印

            // Printing needs a range inside the data, a non-negative start and a connected
            // printer; without a connection the scan dialog is shown and nothing else happens.
            if (mIndexEnd >= mExcelSelData.size() || mIndexStart < 0 || !checkConnect(true)) return;
            boolean hasPrintBitmap = false;
            boolean hasHighlightBitmap = false;
            // An export is needed only when the cache for the current mode is empty; otherwise the
            // cached bitmaps are reprinted.
            if (!mBinding.checkBox.isChecked()) {
                if (mPrintBitmap == null || mPrintBitmap.size() == 0) {
                    hasPrintBitmap = true;
                }
            }
            if (mBinding.checkBox.isChecked()) {
                if (mPrintBitmapHighlight == null || mPrintBitmapHighlight.size() == 0) {
                    hasHighlightBitmap = true;
                }
            }
            if (hasPrintBitmap || hasHighlightBitmap) {
                showProgress(false);
                // A fresh length list is started before the export so the edit listener can fill
                // it for this range.
                if (isAutoWidth && PaperUtils.isContinuityType(mCurPaperInfo.getType())) {
                    mDataAutoWith = new ArrayList<>();
                } else {
                    mDataAutoWith = null;
                }
                // The export is asynchronous; its bitmaps arrive in the excel callback, which
                // prints them.
                mLabelFragment.exportRange(mExcelSelData, mIndexStart, mIndexEnd, mBinding.checkBox.isChecked());
            } else {
                if (mBinding.checkBox.isChecked()) {
                    print(mPrintBitmapHighlight);
                } else {
                    print(mPrintBitmap);
                }
            }
        } else if (id == R.id.text_shadow) {// 弹窗-确定
            if (checkConnect(true)) {
                mBinding.constraintPanel.setVisibility(View.GONE);
                mBinding.relativeBar.setVisibility(View.VISIBLE);
                initPreviewConfig();
                changePreviewConfig();
            }
        }
    }

    private void changeRangeUI() {
        mBinding.textSpacing.setText((mIndexStart + 1) + "-" + (mIndexEnd + 1));
    }

    /**
     * Persists the chosen density and copies it into the config, then prints only if still
     * connected; buildCopyConfigs may return null, and then nothing is sent.
     */
    private void print(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.size() == 0) return;
        MmkvStorage.getInstance().putInt("DESITY", mBinding.densitySeekBar.getDesity());
        mPrintConfig.setDensityLevel(mBinding.densitySeekBar.getDesity());

        if (checkConnect(true)) {
            // Sticker points are taken from the fragment at print time so they match the current
            // layout.
            List imagePointsList = mLabelFragment.collectStickerPoints();
            mPrintConfig.setImagePointsList(imagePointsList);
            mPrintConfig.setPaperInfoBean(mCurPaperInfo);

            List<PrintConfig> printConfigs =
                    mViewModel.buildCopyConfigs(mPrintConfig, bitmaps, mDataAutoWith);

            if (printConfigs != null) {
                mPrinterHelper.startPrint(printConfigs, mCurPaperInfo);
            }
        }

    }

    /**
     * Print results are delivered on the main thread and handed to the task controller that
     * started the job.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterEvent(PrinterEvent event) {
        if (null == event) return;
        mPrinterHelper.onPrintResult(event.getResult());
    }

    private void changePreviewConfig() {
        mBinding.textHeight.setText(format.format(mValueHor));
        mBinding.textStroke.setText(format.format(mValueVer));
        // Redraws the current row so the new offsets show in the preview.
        mLabelFragment.renderLabelImage(mBinding.imageAlign, mExcelSelData.get(mCurSelIndex), mCurSelIndex,
                mBinding.checkBox.isChecked());
    }

    /**
     * Offsets are read from the keys for the current device type, defaulting to 0, so a newly
     * connected printer gets its own saved calibration.
     */
    private void initPreviewConfig() {
        mValueHorInit = MmkvStorage.getInstance().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        mValueVerInit = MmkvStorage.getInstance().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        mValueHor = mValueHorInit;
        mValueVer = mValueVerInit;
    }

    private float mValueHor = 0;
    private float mValueVer = 0;
    private float mValueHorInit = 0;
    private float mValueVerInit = 0;

    /**
     * Posts a close event for listening screens before finishing the given instance.
     */
    public static void closeAndFinish(ExcelLabelPreviewActivity excelLabelPreviewActivity) {
        EventBus.getDefault().post(new CloseActivityEvent());
        excelLabelPreviewActivity.finish();
    }

    /**
     * The density bar starts from the stored "DESITY" value, default 2, while the config keeps 2
     * until print reads the bar.
     */
    public void initPrintSetting() {
        mPrintConfig = new PrintConfig();
        mPrintConfig.setPrintImage(true);
        mPrintConfig.setDensityLevel(2);
        mBinding.densitySeekBar.setDensity(MmkvStorage.getInstance().getInt("DESITY",
                2));
        mPrintConfig.setAmount(1);
    }

    @Override
    public void onBackPressed() {
        // Ignores back presses while the screen is already finishing or destroyed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the scan dialog only while it exists and is still attached.
        if (mPrinterConnectDialog == null || this.isDestroyed() || !mPrinterConnectDialog.isAdded())
            return;
        mPrinterConnectDialog.onActivityResult(requestCode, resultCode, data);
    }
}
