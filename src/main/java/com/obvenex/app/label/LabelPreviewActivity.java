/*
 * Shows a print preview of the labels from the editor and sends them to a connected printer. The
 * user can toggle mirror and rotation, step through labels, and set the copy count (1 to 50), the
 * density and the horizontal and vertical offsets. Offsets are saved per device type. init
 * restores state and polls until the edit fragment's stickers are ready, then asks the fragment
 * for preview bitmaps. The preview callback in setListener either caches those bitmaps in one of
 * four list pairs keyed by the mirror and rotate checkboxes, or, for a print request, merges them
 * and hands the built configs to PrintTaskController. Printer LiveData and firmware state drive
 * paper checks, and print results arrive through EventBus, which init registers and onDestroy
 * unregisters.
 */
package com.obvenex.app.label;

import io.reactivex.rxjava3.core.Observable;

import app.printer.dialog.PrinterScanDialog;

import app.printer.PrinterUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.label.sticker.ShapeItem;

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

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.sticker.view.DrawableStickerView;

import app.printer.PrintTaskController;

import app.ui.ViewClicks;

import app.support.MmkvStorage;

import router.Router;

import preview.PreviewStateStore;

import toast.ToastUtils2;

import helper.BitmapHelper;

import ui.dialog2.ConfirmDialog;

import event.PrinterEvent;

import message.PaperChangedEvent;

import dev.utils.app.ResourceUtils;

import app.support.LogHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import com.obvenex.app.R;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述 　标签预览页面
 */
@Route(path = "/app/label_preview")
public class LabelPreviewActivity extends EditLabelActivity implements View.OnClickListener {
    /**
     * Built with this activity; the print button checks isPrinting on it before starting again,
     * and onPrinterEvent forwards each result status to it.
     */
    public PrintTaskController stickerPrintHelper = new PrintTaskController(this);
    /**
     * Created only when checkConnect finds no connected printer; kept so onActivityResult can
     * forward results to it.
     */
    public PrinterScanDialog connectDialog;
    /**
     * Created in initPrintSetting and shared by the amount controls, the size text and
     * sendToPrinter, which passes it to buildPrintConfigs as the template.
     */
    public PrintConfig printConfig;
    /**
     * Index read from the "LabelIndex" intent extra, defaulting to 0, and reselected in the edit
     * fragment after a delay.
     */
    public int labelIndex = 0;
    /**
     * Starts true so the first non-empty printer list runs the paper check once; set back to true
     * whenever the list becomes empty.
     */
    public boolean printerWasOffline = true;
    /**
     * Copy-count bounds, kept by the minus and plus buttons and by the text watcher on editText.
     */
    public final int minAmount = 1;
    public final int maxAmount = 50;
    public float horizontalOffset = 0f;

    /**
     * Offsets move in 0.25 steps between -5 and 5. The bound is checked before stepping: from 0,
     * twenty presses reach 5.00 and the next press is ignored.
     */
    public final float maxOffset = 5f;
    public final float minOffset = -5f;
    public final float offsetStep = 0.25f;
    /**
     * Always two decimals, so 0 shows "0.00" and -1.5 shows "-1.50".
     */
    public final DecimalFormat offsetFormat = new DecimalFormat("#0.00");
    /**
     * Set false when print is pressed and true when the preview callback delivers; the 950 ms
     * timer reads it to decide whether to show progress.
     */
    public boolean previewReady = false;
    public float verticalOffset = 0f;

    /**
     * Values read from storage by initPreviewConfig; the working offsets start equal to them.
     */
    public float savedHorizontalOffset = 0f;
    public float savedVerticalOffset = 0f;
    /**
     * Caps the retries waitForStickersReady spends while the sticker list has one item or fewer:
     * 20 retries of 200 ms, about 4 seconds. It is never reset.
     */
    public int retryCount = 20;
    /**
     * -1 before any printer update, 1 after a connected update, 0 after a disconnected one whose
     * last printer still matches the paper; each transition runs checkPaperTypeList once.
     */
    public int paperTypeState = -1;
    /**
     * Device name whose paper list was requested by checkPaperType; while non-empty, the next
     * paper list result is saved for that name and this is cleared.
     */
    public String pendingPaperType = "";
    /**
     * Four cache pairs, one per mirror/rotate combination: a flat list of bitmaps shown by
     * currentIndex and the grouped lists the callback delivers with them. Each pair is replaced
     * whole by a non-print preview callback.
     */
    public ArrayList<Bitmap> plainPreviews = new ArrayList<>();
    public ArrayList<ArrayList<Bitmap>> plainPreviewGroups = new ArrayList<>();
    public ArrayList<Bitmap> mirrorPreviews = new ArrayList<>();
    public ArrayList<ArrayList<Bitmap>> mirrorPreviewGroups = new ArrayList<>();
    public ArrayList<Bitmap> rotatedPreviews = new ArrayList<>();
    public ArrayList<ArrayList<Bitmap>> rotatedPreviewGroups = new ArrayList<>();
    public ArrayList<Bitmap> combinedPreviews = new ArrayList<>();
    public ArrayList<ArrayList<Bitmap>> combinedPreviewGroups = new ArrayList<>();

    @Override
    public void delayedSelectSticker() {
        // Selects the label at labelIndex 100 ms later through a Handler bound to the calling
        // thread's looper, rather than immediately.
        new Handler().postDelayed(() -> editFragment.selectLabel(labelIndex), 100);
    }

    @Override
    public void applyAutoLength(LabelBean labelBean) {
        // Clears the shared dirty flag and needsRefresh, then applies the current paperInfo; the
        // labelBean argument is not used.
        PreviewStateStore.setDirty(false);
        needsRefresh = false;
        editFragment.applyPaper(paperInfo);
    }

    /**
     * Left empty so the preview never shows the mirror tip.
     */
    @Override
    public void showMirrorTip(DraftBean draftBean) {

    }

    /**
     * Left empty so the preview ignores auto-length changes.
     */
    @Override
    public void setAutoLength(int i) {

    }

    @Override
    public void updatePaperUi(PaperInfoBean paperInfoBean) {
        // Retitles the shared layout as the print preview and hides imageView5.
        binding.textView17.setText(getString(R.string.print_preview));
        binding.imageView5.setVisibility(View.GONE);
    }

    @Override
    public void init(Bundle bundle) {
        // Guarded because EventBus throws when the same subscriber registers twice; onDestroy
        // makes the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The starting label index also becomes currentIndex, which selects which cached bitmap is
        // shown.
        labelIndex = getIntent().getIntExtra("LabelIndex", 0);
        currentIndex = labelIndex;
        // Keeps the soft keyboard hidden when the screen opens, even though the copy field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Offsets are restored before the offset panel or any preview can read them.
        initPreviewConfig();
        // Hides the editor's own panels and shows the preview and print panels of the shared
        // layout.
        binding.textView13.setVisibility(View.GONE);
        binding.linearLayout10.setVisibility(View.GONE);
        binding.linearLayout9.setVisibility(View.GONE);
        binding.constraintLayout2.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
        binding.relativeLayout1.setVisibility(View.VISIBLE);
        binding.linearLayout12.setVisibility(View.VISIBLE);

        // printConfig must exist before showPreviewLoading, because the preview callback and
        // resetLabelSizeUI both read it.
        initPrintSetting();
        initialized = true;
        binding.frameLayout4.setVisibility(View.GONE);
        showPreviewLoading();
        updateLabelIndex(currentIndex);
    }

    public final void initPreviewConfig() {
        // Each key is a fixed prefix plus the current device type, so every device type keeps its
        // own offsets; a missing key gives 0.
        savedHorizontalOffset = MmkvStorage.getDefault().getFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        savedVerticalOffset = MmkvStorage.getDefault().getFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), 0f);
        horizontalOffset = savedHorizontalOffset;
        verticalOffset = savedVerticalOffset;
    }

    public final void showPreviewLoading() {
        binding.relativeLayout3.setVisibility(View.VISIBLE);
        // The mirror box starts checked only if the intent's checkMirror extra is true and the
        // label config is mirrored as well.
        boolean mirrorAction = getIntent().getBooleanExtra("checkMirror", false) && labelViewModel.getLabelConfig().isMirror();
        binding.checkBoxThird.setChecked(mirrorAction);
        // Progress stays up until the preview callback dismisses it; the polling then starts the
        // first generation.
        showProgress();
        waitForStickersReady();
    }

    public void initPrintSetting() {
        printConfig = new PrintConfig();
        printConfig.setPrintImage(true);
        // Density starts at 2 here but is overwritten in sendToPrinter by the seek bar's value,
        // restored from "DESITY" (default 2).
        printConfig.setDensityLevel(2);
        int desity = MmkvStorage.getDefault().getInt("DESITY",2);
        binding.densitySeekBar.setDensity(desity);
        printConfig.setAmount(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only while the dialog exists, is attached and this activity is alive.
        if (connectDialog != null && !isDestroyed() && connectDialog.isAdded())
            connectDialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling the superclass, and only when not already finishing or
        // destroyed.
        if (!isFinishing() && !isDestroyed())
            finish();
    }

    /**
     * Sends the merged image and grouped previews to the printer. The density is stored before the
     * connection check, so the chosen density persists even when printing stops at the scan
     * dialog.
     */
    public final void sendToPrinter(Bitmap image, ArrayList<ArrayList<Bitmap>> previews) {
        if (labelList == null || labelList.size() == 0) return;
        if (previews == null || previews.size() == 0) return;
        MmkvStorage.getDefault().putInt("DESITY", binding.densitySeekBar.getDesity());
        printConfig.setDensityLevel(binding.densitySeekBar.getDesity());
        // When no printer is connected this opens the scan dialog and aborts; the user must press
        // print again after connecting.
        if (!checkConnect(true)) return;
        List pointList = editFragment.getImagePoints();
        printConfig.setImagePointsList(pointList);
        // The paper comes from the first entry of labelList, which the earlier guard keeps
        // non-empty.
        printConfig.setPaperInfoBean(labelList.get(0).getPaperBean());
        // checkBoxThird is the mirror flag and checkBoxFirst the rotate flag, in the same order as
        // for generatePreview; a null result prints nothing.
        List<PrintConfig> printConfigList = this.labelViewModel.buildPrintConfigs(this.printConfig, binding.checkBoxThird.isChecked(), binding.checkBoxFirst.isChecked(), this.editFragment.getPrintOptions(), image, previews);
        if (printConfigList != null) {
            stickerPrintHelper.startPrint(printConfigList, paperInfo);
        }
    }

    /**
     * Polls every 200 ms on the main thread until the stickers can be drawn. A missing sticker
     * view, or a drawable sticker whose drawable is still null, retries without limit. A list of
     * one sticker or fewer retries only while retryCount lasts. Once all checks pass, a preview is
     * generated.
     */
    public final void waitForStickersReady() {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (editFragment.getStickerView() == null) {
                        waitForStickersReady();
                        return;
                    }
                    List<ShapeItem> items = editFragment.getStickerView().getStickers();
                    // After 20 such retries a list with a single sticker is accepted and checked
                    // like any other.
                    if (items == null || items.size() <= 1) {
                        if (retryCount > 0) {
                            retryCount--;
                            waitForStickersReady();
                            return;
                        }
                    }
                    for (int i = 0; i < items.size(); i++) {
                        ShapeItem sticker = items.get(i);
                        if (sticker instanceof DrawableStickerView && ((DrawableStickerView) sticker).getDrawable() == null) {
                            waitForStickersReady();
                            LogHelper.printAll("延迟刷新");
                            return;
                        }
                    }
                    refreshPreviewImage(true);
                });
    }

    /**
     * Generates a new preview when actionByUser is true or the cache for a checked mode is empty;
     * otherwise shows the cached bitmap at currentIndex. Generation is asynchronous, and its
     * bitmaps reach the screen through the callback set in setListener.
     */
    public final void refreshPreviewImage(boolean actionByUser) {
        if ((mirrorPreviews.size() == 0 && binding.checkBoxThird.isChecked())
                || (rotatedPreviews.size() == 0 && binding.checkBoxFirst.isChecked())
                || actionByUser) {
            // The final argument is an amount of 1, since a preview draws one copy; the print
            // button passes the real amount.
            editFragment.generatePreview(false, binding.checkBoxThird.isChecked(), binding.checkBoxFirst.isChecked(), false, 1);
            return;
        }
        // Picks the cache matching the checkboxes: both checked uses combined, third alone mirror,
        // first alone rotated, neither plain.
        if (binding.checkBoxThird.isChecked() && binding.checkBoxFirst.isChecked()) {
            binding.imageView14.setImageBitmap(combinedPreviews.get(currentIndex));
        } else if (binding.checkBoxThird.isChecked()) {
            binding.imageView14.setImageBitmap(mirrorPreviews.get(currentIndex));
        } else if (binding.checkBoxFirst.isChecked()) {
            binding.imageView14.setImageBitmap(rotatedPreviews.get(currentIndex));
        } else {
            binding.imageView14.setImageBitmap(plainPreviews.get(currentIndex));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Returns from the offset panel (linearLayout1) to the print panel (relativeLayout2).
        if (id == R.id.preview_back_to_print) {
            // back to the print panel
            binding.relativeLayout2.setVisibility(View.VISIBLE);
            binding.linearLayout1.setVisibility(View.GONE);
        } else if (id == R.id.preview_open_offset) {
            // open the offset panel
            if (checkConnect(true)) {
                binding.relativeLayout2.setVisibility(View.GONE);
                binding.linearLayout1.setVisibility(View.VISIBLE);
                initPreviewConfig();
                changePreviewConfig();
            }
        } else if (id == R.id.preview_rotate_toggle) {
            // The checkbox has already toggled when this runs, so regeneration uses the new state;
            // the view then goes back to the print panel.
            refreshPreviewImage(true);
            refreshPreviewImage(true);
            binding.relativeLayout2.setVisibility(View.VISIBLE);
            binding.linearLayout1.setVisibility(View.GONE);
        } else if (id == R.id.preview_mirror_toggle) {
            refreshPreviewImage(true);
            binding.relativeLayout2.setVisibility(View.VISIBLE);
            binding.linearLayout1.setVisibility(View.GONE);
        } else if (id == R.id.preview_close) {
            finish();
        } else if (id == R.id.preview_print) {
            // print
            if (stickerPrintHelper != null && stickerPrintHelper.isPrinting()) {
                showToast(ResourceUtils.getString(R.string.printing_please_wait));
                return;
            }
            previewReady = false;
            // If the preview arrives within 950 ms, no spinner is shown; otherwise progress
            // appears until the callback dismisses it.
            Observable.timer(950, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (previewReady) dismissProgress();
                        else showProgress();
                    });
            // An empty field is set to "1" so that it shows the amount used below. setText also runs
            // the text watcher, which sets the amount to 1.
            if (binding.editText.getText().toString().isEmpty()) {
                binding.editText.setText("1");
            }
            // The first argument true makes the callback route the result to sendToPrinter instead
            // of the caches, with the current copy count.
            this.editFragment.generatePreview(true, binding.checkBoxThird.isChecked(), binding.checkBoxFirst.isChecked(), true, printConfig.getAmount());
        } else if (id == R.id.preview_prev_label) {
            // previous label
            currentIndex--;
            updateLabelIndex(currentIndex);
            refreshPreviewImage(false);
            resetLabelSizeUI(true);
            return;
        } else if (id == R.id.preview_next_label) {
            // next label
            currentIndex++;
            updateLabelIndex(currentIndex);
            refreshPreviewImage(false);
            resetLabelSizeUI(true);
            return;
        } else if (id == R.id.press_two_2) {
            // Each press steps once within the bounds, saves the new value under the device-type
            // key at once, then refreshes the text and preview after this click returns.
            // press_two_2 and press_three_2 move horizontally; press_one_2 and press_four_2 move
            // vertically.
            if (horizontalOffset > minOffset) {
                horizontalOffset -= offsetStep;
                MmkvStorage.getDefault().putFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), horizontalOffset);
                binding.textView9.post(this::changePreviewConfig);
            }
        } else if (id == R.id.press_three_2) {
            if (horizontalOffset < maxOffset) {
                horizontalOffset += offsetStep;
                MmkvStorage.getDefault().putFloat("OFFSET_HOR_VALUE" + PrinterUtils.getCurrentDeviceType(), horizontalOffset);
                binding.textView9.post(this::changePreviewConfig);
            }
        } else if (id == R.id.press_one_2) {
            if (verticalOffset < maxOffset) {
                verticalOffset += offsetStep;
                MmkvStorage.getDefault().putFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), verticalOffset);
                binding.textView12.post(this::changePreviewConfig);
            }
        } else if (id == R.id.press_four_2) {
            if (verticalOffset > minOffset) {
                verticalOffset -= offsetStep;
                MmkvStorage.getDefault().putFloat("OFFSET_VER_VALUE" + PrinterUtils.getCurrentDeviceType(), verticalOffset);
                binding.textView12.post(this::changePreviewConfig);
            }
        }
    }

    public final void changePreviewConfig() {
        // Shows both offsets with two decimals and then always regenerates the preview.
        binding.textView9.setText(offsetFormat.format(horizontalOffset));
        binding.textView12.setText(offsetFormat.format(verticalOffset));
        refreshPreviewImage(true);
    }

    /**
     * Returns true when a printer is connected. Otherwise it opens a new scan dialog targeting the
     * current device type and returns false so the caller stops. The dialog checks paper through
     * checkPaperType and navigates to the home route when dismissed.
     */
    public boolean checkConnect(boolean autoClose) {
        if (!PrinterManager.INSTANCE.isPrinterConnected()) {
            connectDialog = new PrinterScanDialog();
            connectDialog.setPaperCheckCallback(new PrinterScanDialog.PaperCheckCallback() {
                @Override
                public boolean checkPrintPaperType(String paperValue) {
                    return checkPaperType(paperValue);
                }

                @Override
                public void onDismiss() {
                    Router.navigate("/app/main_home");
                }
            });
            connectDialog.setTargetAddress(PrinterUtils.getCurrentDeviceType());
            connectDialog.setDismissWhenDone(autoClose);
            connectDialog.show(getFragmentManager(), "");
            return false;
        }
        return true;
    }

    /**
     * The argument is a device name. If no paper list is cached for the paper's family (continuity
     * or clearance), the name is remembered, a list is requested and false is returned; the result
     * is saved by the paper list observer. Otherwise the result is true only when a paper matches
     * the device type, paper type and paperInfo.
     */
    public final boolean checkPaperType(String operator) {
        if ((PaperUtils.isContinuityType(paperInfo.getType())
                ? PaperUtils.loadPaperTypeList(PaperUtils.PaperType.CONTINUITY_PAPER.getValue(), operator)
                : PaperUtils.loadPaperTypeList(PaperUtils.PaperType.CLEARANCE_PAPER.getValue(), operator)) == null) {
            pendingPaperType = operator;
            labelViewModel.requestPaperTypeList(operator, String.valueOf(paperInfo.getType()));
            return false;
        }
        return PaperUtils.findMatchingPaper(PrinterUtils.getCurrentDeviceType(), paperInfo.getType(), paperInfo) != null;
    }

    @Override
    public void setListener() {
        // The two checkboxes get plain click handling; the other controls are throttled against
        // repeated taps.
        ViewClicks.setClickListeners(this, binding.checkBoxThird, binding.checkBoxFirst);
        ViewClicks.throttleClicksDefault(this, binding.textView6, binding.frameLayout3, binding.imageView4, binding.imageView3, binding.imageView1, binding.imageView7,
                binding.imageView8, binding.imageView9, binding.imageView6, binding.textView7);
        // An empty result, or a null first bitmap, closes the screen. Otherwise progress is
        // dismissed before the destroyed check. A print result is merged into one bitmap and sent;
        // a preview result replaces the cache pair for its mirror and rotate flags and shows the
        // bitmap at currentIndex.
        editFragment.setPreviewCallback((ok, checkMirror, checkRotate, images, files) -> {
            if (images == null || images.size() == 0 || images.get(0) == null) {
                ToastUtils2.show(getResources().getString(R.string.operation_failed));
                finish();
                return;
            }
            previewReady = true;
            dismissProgress();
            if (isDestroyed()) return;
            if (ok) sendToPrinter(BitmapHelper.mergeBitmaps(images), files);
            else {
                if (checkMirror) {
                    if (checkRotate) {
                        combinedPreviews.clear();
                        combinedPreviewGroups.clear();
                        combinedPreviews.addAll(images);
                        combinedPreviewGroups.addAll(files);
                    } else {
                        mirrorPreviews.clear();
                        mirrorPreviewGroups.clear();
                        mirrorPreviews.addAll(images);
                        mirrorPreviewGroups.addAll(files);
                    }
                } else if (checkRotate) {
                    rotatedPreviews.clear();
                    rotatedPreviewGroups.clear();
                    rotatedPreviews.addAll(images);
                    rotatedPreviewGroups.addAll(files);
                } else {
                    plainPreviews.clear();
                    plainPreviewGroups.clear();
                    plainPreviews.addAll(images);
                    plainPreviewGroups.addAll(files);
                }
                binding.imageView14.setImageBitmap(images.get(currentIndex));
            }
            // Both paths end by recomputing the width and length text.
            resetLabelSizeUI(false);
        });

        // Handles printer list updates. Example: on first connect, printerWasOffline goes false
        // and the paper is checked once; if it passes, the state moves from -1 to 1 and the paper
        // list is refreshed once. Later non-empty emissions skip both steps. A failed check leaves
        // the state unchanged.
        PrinterManager.INSTANCE.getPrinterLiveData().observe(this, printerList -> {
            if (CollectionUtils.isNotEmpty(printerList)) {
                if (printerWasOffline) {
                    printerWasOffline = false;
                    if (!checkPaperType(printerList.getDeviceName())) {
                        return;
                    }
                }
                if (paperTypeState != 1) {
                    paperTypeState = 1;
                    checkPaperTypeList(false);
                    setCurPaperType(paperInfo);
                }
            } else {
                // When disconnected, the state becomes 0 only if a printer object remains and its
                // paper still matches.
                printerWasOffline = true;
                Printer printer = PrinterManager.INSTANCE.getPrinter();
                if (CollectionUtils.isNotEmpty(printer) && checkPaperType(printer.getDeviceName())) {
                    if (paperTypeState != 0) {
                        paperTypeState = 0;
                        checkPaperTypeList(false);
                        setCurPaperType(paperInfo);
                    }
                }
            }
        });
        // When firmware is ready on an HP-model PrinterHP2 with valid paper, the detected paper is
        // compared with paperInfo. If it differs, a dialog without buttons names it, and its
        // listener tells the editor and closes this screen.
        PrinterManager.INSTANCE.getFirmwareState().observe(this, state -> {
            if (state) {
                Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
                if (PrinterUtils.isHpModel(printer) && printer instanceof PrinterHP2) {
                    PrinterHP2 printerHP2 = (PrinterHP2) printer;
                    if (!printerHP2.isPaperValid()) return;
                    PaperInfoBean info = BitmapHelper.matchPaper(paperInfo);
                    if (!PaperUtils.isValidPaper(info)) return;
                    if (info == null) return;
                    if (!info.equals(paperInfo)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(this);
                        confirmDialog.showMessageWithAction(getString(R.string.paper_detected), PaperUtils.getPaperTypeName(info) + " " + info.getName());
                        confirmDialog.hideButtons();
                        confirmDialog.setListener(() -> {
                            EventBus.getDefault().post(new PaperChangedEvent());
                            finish();
                        });
                        confirmDialog.show();
                    }
                }
            }
        });

        // Decrements first and then checks, so at 1 the press is ignored. Rewriting the text fires
        // the watcher, which updates the size line and button icons.
        binding.pressView1.setClickListener(() -> {
            int amount = printConfig.getAmount();
            amount--;
            if (amount < minAmount) return;
            printConfig.setAmount(amount);
            runOnUiThread(() -> {
                resetLabelSizeUI(true);
            });
        });

        // At 50 the increment gives 51, which exceeds maxAmount, so the press is ignored.
        binding.pressView2.setClickListener(() -> {
            int amount = printConfig.getAmount();
            amount++;
            if (amount > maxAmount) return;
            printConfig.setAmount(amount);
            runOnUiThread(() -> {
                resetLabelSizeUI(true);
            });
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Keeps the copy count within 1 to 50. Empty or unparsable text, including values too
            // large for an int, sets 1 without rewriting the field. Below 1 or above 50, the field
            // is rewritten to the bound, which re-enters this watcher with a value in range. For
            // "1" the minus icon turns off and plus on; for "50" the reverse.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String str = s.toString();
                    if (TextUtils.isEmpty(str)) {
                        printConfig.setAmount(minAmount);
                        resetLabelSizeUI(false);
                        setBtnUI(false, true);
                        return;
                    }
                    if (Integer.valueOf(str) < minAmount) {
                        printConfig.setAmount(minAmount);
                        resetLabelSizeUI(true);
                        setBtnUI(false, true);
                        return;
                    }

                    if (Integer.valueOf(str) > maxAmount) {
                        printConfig.setAmount(maxAmount);
                        resetLabelSizeUI(true);
                        setBtnUI(true, false);
                        return;
                    }

                    printConfig.setAmount(Integer.valueOf(str));
                    resetLabelSizeUI(false);
                    setBtnUI(Integer.valueOf(str) != minAmount, Integer.valueOf(str) != maxAmount);
                } catch (NumberFormatException e) {
                    printConfig.setAmount(minAmount);
                    resetLabelSizeUI(false);
                    setBtnUI(false, true);
                }
            }
        });

        // Progress is dismissed whether or not the draft load succeeded.
        labelViewModel.getDraftResult().observe(this, baseDefineResultModel -> {
            if (baseDefineResultModel.isSuccess()) {
                ArrayList<LabelBean> draftLabelList = (ArrayList<LabelBean>) baseDefineResultModel.get("draftLabelList");
                if (CollectionUtils.isNotEmpty(draftLabelList)) {
                    this.labelViewModel.loadDraftLabels(draftLabelList);
                }
            }
            dismissProgress();
        });
        // A non-empty label list resets the fragment and dirty flags, then finishes on a later
        // main-thread pass. On continuity paper only the first label is kept: three labels become
        // one, and the length text is computed for a single label.
        labelViewModel.getLabelList().observe(this, labelBeanList -> {
            if (labelBeanList != null && labelBeanList.size() > 0) {
                editFragment.clearLabels();
                PreviewStateStore.setDirty(false);
                needsRefresh = false;
                initPaperType();
                Observable.just(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            if (PaperUtils.isContinuityType(paperInfo.getType())) {
                                labelList = labelBeanList.subList(0, 1);
                                recoverLabelList(labelBeanList.subList(0, 1));
                            } else {
                                labelList = labelBeanList;
                                recoverLabelList(labelBeanList);
                            }
                            printConfig.setPaperInfoBean(paperInfo);
                            resetLabelSizeUI(false);
                            if (PaperUtils.isContinuityType(paperInfo.getType()))
                                binding.textView7.setVisibility(View.GONE);
                        });
            }
        });

        // The first item of the first group gives the paper type. Without a pending device name
        // the list is saved generally; otherwise it is saved for that name and the name is
        // cleared.
        labelViewModel.getPaperTypeList().observe(this, paperTypeListBeanList -> {
            if (paperTypeListBeanList != null && paperTypeListBeanList.size() > 0
                    && paperTypeListBeanList.get(0).getItems() != null && paperTypeListBeanList.get(0).getItems().size() > 0) {
                int paperType = paperTypeListBeanList.get(0).getItems().get(0).getType();
                if (TextUtils.isEmpty(pendingPaperType))
                    PaperUtils.saveTypeList(paperTypeListBeanList, paperType);
                else {
                    PaperUtils.saveTypeListForUser(paperTypeListBeanList, paperType, pendingPaperType);
                    pendingPaperType = "";
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in init.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * With change true, the field is rewritten with the amount and the cursor put at its end; this
     * fires the watcher. With change false, the size line is computed instead: width 40, height
     * 30, 2 copies and 3 labels give length 30 × 2 × 3 = 180, shown after String.valueOf gives
     * "180.0" and trailing zeros are trimmed.
     */
    public final void resetLabelSizeUI(Boolean change) {
        int amount = this.printConfig.getAmount();

        if (change) {
            String amountString = String.valueOf(amount);
            binding.editText.setText(amountString);
            binding.editText.setSelection(binding.editText.length());
        } else {
            if (labelList == null || labelList.size() == 0) return;
            int sizeLabel = labelList.size();
            float height = paperInfo.getHeight();
            float width = paperInfo.getWidth();
            // On paper rotated by 90 degrees, height and width swap roles: height is shown as the
            // width, and width multiplies into the length.
            if (PrinterUtils.isRotated90(paperInfo)) {
                String str = getResources().getString(R.string.label_width) + ":" + PaperUtils.trimTrailingZeros(String.valueOf(height)) + "mm";
                String str2 = getResources().getString(R.string.label_length) + "≈" + PaperUtils.trimTrailingZeros(String.valueOf(width * amount * sizeLabel)) + "mm";
                binding.textView3.setText(str);
                binding.textView2.setText(str2);
            } else {
                String str = getResources().getString(R.string.label_width) + ":" + PaperUtils.trimTrailingZeros(String.valueOf(width)) + "mm";
                String str2 = getResources().getString(R.string.label_length) + "≈" + PaperUtils.trimTrailingZeros(String.valueOf(height * amount * sizeLabel)) + "mm";
                binding.textView3.setText(str);
                binding.textView2.setText(str2);
            }

        }
    }

    /**
     * left sets the minus button's on or off icon, right the plus button's.
     */
    public final void setBtnUI(boolean left, boolean right) {
        if (left) {
            binding.pressView1.setImageResource(R.mipmap.ic_minus_on);
        } else {
            binding.pressView1.setImageResource(R.mipmap.ic_minus_off);
        }

        if (right) {
            binding.pressView2.setImageResource(R.mipmap.ic_plus_on);
        } else {
            binding.pressView2.setImageResource(R.mipmap.ic_plus_off);
        }
    }

    /** Tells the editor the paper changed, then closes the preview. */
    public static void postCloseAndFinish(LabelPreviewActivity activity) {
        // Same event and finish as the firmware-dialog listener in setListener.
        EventBus.getDefault().post(new PaperChangedEvent());
        activity.finish();
    }

    /**
     * Runs on the main thread; a null event is ignored and each status goes to the controller that
     * the print button checks with isPrinting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrinterEvent(PrinterEvent event) {
        if (event == null) return;
        stickerPrintHelper.onPrintResult(event.getStatus());
    }
}
