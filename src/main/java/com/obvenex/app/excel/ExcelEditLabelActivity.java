/*
 * Drives a label editor whose text stickers show one row at a time from a spreadsheet selection
 * passed in by JSON intent extras, and lets the user step through rows, change paper, reselect the
 * sheet and open a print preview. Startup runs initView, which picks a paper or finishes and adds
 * a LabelEditor. When the editor's pages are ready, its listener applies the paper, loads fonts,
 * parses the rows in initLabelData, and 500 ms later writes row mCurSelIndex into the stickers
 * through changeExcelIndexUI. mCurSelIndex, mExcelSelData, mCurPaperInfo, isAutoWidth and
 * isRecognice are shared by the click handlers, the dialogs and the printer LiveData observers
 * registered in setListener.
 */
package com.obvenex.app.excel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.binding3.LabelItemBinding;

import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import common.CollectionUtils;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import router.Router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.app.R;
import com.obvenex.app.excel.bean.ExcelTitleBean;
import com.obvenex.app.excel.dialog.ExcelFormDialog;
import com.obvenex.app.excel.dialog.ExcelImportErrorDialog;
import com.obvenex.app.excel.dialog.ExcelPreviewDialog;
import com.obvenex.app.excel.utils.ExcelFileReader;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.LabelLayout;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;

import app.printer.PrinterUtils;
import app.support.ColorUtils;
import app.support.FontLoader;
import app.support.FragmentUtils;
import app.support.JsonUtils;
import app.support.MmkvStorage;
import app.support.UserUtil;
import app.ui.ViewClicks;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import callback.LabelEditListener;

import io.reactivex.rxjava3.disposables.Disposable;

import callback.FontChangeListener;
import app.listener.FragmentHost;
import app.listener.KeyboardListener;
import app.listener.ProgressView;
import app.listener.DismissListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import hint.ExcelHintDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import event.CloseActivityEvent;

import app.fragment.BottomSheetHostFragment;
import app.fragment.TabbedSheetFragment;
import app.fragment.TextEditFragment;

import toast.ToastUtils2;

import tracking.EventTracker;

import ui.dialog2.ConfirmDialog;
import paperui.PaperWidthDialog;
import ui.dialog2.PaperSelectDialog;

import preview.PreviewStateStore;

import helper.BitmapHelper;

import app.label.editor.LabelEditor;

import app.label.LabelPrintViewModel;

/**
 * Registered with ARouter under this path; paper pickers opened from here return to it with
 * request code 107.
 */
@Route(path = "/app/excel_edit_label")
public class ExcelEditLabelActivity extends BaseActivity implements KeyboardListener, View.OnClickListener {

    /**
     * Bottom sheet that hosts the text editor; set back to null on hide so the next show builds a
     * new host.
     */
    private BottomSheetHostFragment mFunDialogFragment;
    /**
     * Text style editor for the sticker being edited; null once it has been hidden while visible.
     */
    TextEditFragment mFunTextDialog;
    /**
     * Canvas editor created in initEditLabelFragment; most methods below dereference it without a
     * null check, so they need initView to have run.
     */
    protected LabelEditor mLabelFragment;
    /**
     * Current paper; setCurPaperType replaces it with the value PreviewStateStore.updatePaperInfo
     * returns, while setPaperLength changes its print size in place.
     */
    protected PaperInfoBean mCurPaperInfo;
    private PaperWidthDialog mPaperWidthDialog;
    protected LabelPrintViewModel mViewModel;
    protected LabelItemBinding mBinding;
    /**
     * Whether continuous paper follows the content length; it decides canModifyWidthText for the
     * text editor and is copied to PreviewStateStore.
     */
    protected boolean isAutoWidth = true;
    /**
     * Zero-based row of mExcelSelData shown on the canvas; changeExcelIndexUI clamps it to
     * 0..size-1 after every change.
     */
    protected int mCurSelIndex = 0; // 记录当前的item序号
    /**
     * Sheet index from the intent, replaced when the form dialog returns a new selection and
     * passed back into that dialog.
     */
    protected int mIndexSheet = 0; // 选中的页面
    /**
     * Selected rows, each a list of cell strings in sticker order; checkSelData keeps at least one
     * row in it.
     */
    protected ArrayList<ArrayList<String>> mExcelSelData;
    /**
     * Row indexes of the selection, handed to ExcelFormDialog so it can show the current choice.
     */
    protected ArrayList<Integer> mExcelSelIndexData = new ArrayList<>();
    List<ExcelTitleBean> mExcelTitleData;

    /**
     * Moves PREPARE to START when an HP model connects, then to COMPLETE on firmware ready or to
     * OVER_TIME after 5 s; it never goes back to PREPARE.
     */
    private GET_PAPER_INFO_STATE mGetPaperInfoState = GET_PAPER_INFO_STATE.PREPARE;

    /**
     * Holds the printing flag from the previous printing-state update so the observer can detect a
     * change from printing to idle; it starts true.
     */
    private boolean mIsPaperAvailability = true;
    /**
     * True while the current paper came from recognition; setTitileUI then disables the paper
     * picker.
     */
    private Boolean isRecognice = false;

    /**
     * The first recognised paper sets this without a dialog; later mismatches show the
     * detected-paper dialog until it is reset at print end or by CloseActivityEvent.
     */
    private Boolean isTipsPaper = false;

    /**
     * Stays false in this class and is passed as it is to fillLabel in recoverLabelList.
     */
    private Boolean mNeedAdaptPositionHegiht = false;

    /*--------------------  Excel顺序 --------------------*/
    ExcelFormDialog mDialog;
    /**
     * Pending hide of the progress view, replaced each time a new 500 ms hide is scheduled;
     * mWaitDisposable below is a pending 200 ms show.
     */
    Disposable mDissDisposable;
    Disposable mWaitDisposable;

    /**
     * Set true by any form dialog callback that ends loading; onShowProgress reads it 500 ms later
     * to choose between hiding and showing the progress view.
     */
    boolean isCloseWait = false;

    /*------------------------------------------------*/

    private String mExcelPath;

    @Override
    public View viewBinding() {
        // The view model is created directly by the factory instead of through
        // ViewModelProvider.get, so each call yields a new instance.
        mBinding = LabelItemBinding.inflate(getLayoutInflater());
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(LabelPrintViewModel.class);
        return mBinding.getRoot();
    }

    private void addNearlyUsePaperInfo(PaperInfoBean paperInfoBean) {
        // Invalid papers are ignored; valid ones go to the local recent list and, only when user
        // info is complete, are also saved through the view model.
        if (!PaperUtils.isValidPaper(paperInfoBean)) return;
        if (UserUtil.isUserInfoComplete()) {
            mViewModel.savePaper(paperInfoBean);
        }
        PaperSelectDialog.saveRecentPaper(paperInfoBean);
    }

    final void checkSelData() {
        // An empty selection becomes one empty row so that index 0 always exists for
        // changeExcelIndexUI, getExcelStickerList and the preview dialog.
        if (mExcelSelData.size() == 0) {
            mExcelSelData.add(new ArrayList<>());
        }
    }

    private void defaultChangePaperType() {
        // Resets to auto width, reloads the stored paper, and if none is stored queries the paper
        // type lists while keeping the current mCurPaperInfo for setCurPaperType.
        PreviewStateStore.setAutoWidth(true);//保存自动宽度
        PaperInfoBean currPaper = PaperUtils.getSelectedPaperInfo();
        if (currPaper != null) {
            mCurPaperInfo = currPaper;
        } else {
            checkPaperTypeList(true);
        }
        setCurPaperType(mCurPaperInfo);
    }

    public void autoInitPaper() {
        // Recognition runs only for an HP model that is a PrinterHP2 reporting valid paper; any
        // other printer leaves the paper untouched.
        Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        if (!PrinterUtils.isHpModel(printer)) return;
        if (!(printer instanceof PrinterHP2)) return;
        if (!((PrinterHP2) printer).isPaperValid()) return;
        PaperInfoBean paperInfoBean = BitmapHelper.recognizePaper(mCurPaperInfo);
        // An invalid result clears isRecognice so the paper picker is enabled again on the next
        // title refresh.
        if (!PaperUtils.isValidPaper(paperInfoBean)) {
            isRecognice = false;
            return;
        }
        if (paperInfoBean != null) {
            // The dialog appears only after an earlier recognition set isTipsPaper and only when
            // the result differs from the current paper.
            if (isTipsPaper && !paperInfoBean.equals(mCurPaperInfo)) {
                ConfirmDialog contentDialog = new ConfirmDialog(this);
                contentDialog.showMessageWithAction(getString(R.string.paper_detected), PaperUtils.getPaperTypeName(paperInfoBean) + " " + paperInfoBean.getName());
                contentDialog.hideButtons();
                contentDialog.show();
            }
            isTipsPaper = true;
            isRecognice = true;
            // The recognised paper is stored and pushed to the preview state before the width and
            // type checks below run.
            PaperUtils.savePaperTypeOf(paperInfoBean);//识别到纸张后保存数据并设置
            PreviewStateStore.updatePaperInfo(paperInfoBean);//设置预览区纸张数据
        }
        // When both papers are continuous, the recognised one takes the current width, e.g. 40
        // becomes 50 on a current width of 50, before the equality check.
        if (PaperUtils.isContinuityType(mCurPaperInfo.getType())
                && PaperUtils.isContinuityType(paperInfoBean.getType())) {
            paperInfoBean.setWidth(mCurPaperInfo.getWidth());
        }
        //识别纸张与纸张编号,名称完全相同
        if (mCurPaperInfo.equals(paperInfoBean)) {
            setTitileUI();
            return;
        }
        //识别纸张不为该类型
        if (!PaperUtils.sameTypeGroup(paperInfoBean.getType(), mCurPaperInfo.getType())) {
            // A result from another type group first restores the previous type and reapplies the
            // stored paper, then the recognised paper is applied below.
            PaperUtils.selectPaperTypeFor(mCurPaperInfo);//恢复为之前的类型
            defaultChangePaperType();
        }
        setCurPaperType(paperInfoBean);
    }

    public void changeExcelIndexUI() {
        // image_end steps back and image_edit steps forward, so each is disabled at its end; e.g.
        // with 5 rows an index of 5 clamps to 4 and disables image_edit.
        if (mCurSelIndex <= 0) {
            mCurSelIndex = 0;
            mBinding.imageEnd.setEnabled(false);
        } else {
            mBinding.imageEnd.setEnabled(true);
        }
        if (mCurSelIndex >= mExcelSelData.size() - 1) {
            mCurSelIndex = mExcelSelData.size() - 1;
            // With no rows, size-1 gives -1, so the index is forced back to 0.
            if (mCurSelIndex < 0) mCurSelIndex = 0;
            mBinding.imageEdit.setEnabled(false);
        } else {
            mBinding.imageEdit.setEnabled(true);
        }


        // Counts only text stickers, so cell childCount is the next unused cell of the row, while
        // the cell key uses i-1, the position in the whole list.
        int childCount = 0;
        List<ShapeItem> stickerList = mLabelFragment.getFirstLayout().getStickers();
        // Starts at 1, skipping the first item; e.g. items [a, text, image, text] map the texts to
        // cells 0 and 1 with keys (row, 0) and (row, 2). The row needs a cell for each text
        // sticker after the first item.
        for (int i = 1; i < stickerList.size(); i++) {
            if (stickerList.get(i) instanceof TextSticker) {
                TextSticker sticker = (TextSticker) stickerList.get(i);
                //重设文本数据的文本(数据)
                sticker.setText(mExcelSelData.get(mCurSelIndex).get(childCount));
                sticker.buildCellKey(mCurSelIndex, i - 1);
                sticker.setExcelCell(mCurSelIndex, i - 1);
                childCount++;
            }
        }
        // Repaints the canvas and refreshes the "row n/total" title after the texts change.
        mLabelFragment.getFirstLayout().setSelectionVisible(true);
        mLabelFragment.invalidateCurrent();
        setTitileUI();
    }

    public void checkPaperTypeList(boolean isShow) {
        List<PaperUtils.PaperType> mvList = new ArrayList<>();
        mvList.add(PaperUtils.PaperType.CONTINUITY_PAPER);
        mvList.add(PaperUtils.PaperType.CLEARANCE_PAPER);
        // Zip pairs each paper type with a 300 ms tick, so the continuous query runs at once and
        // the gap query 300 ms later; the stream ends after both items.
        Observable.zip(Observable.fromIterable(mvList), Observable.interval(0, 300, TimeUnit.MILLISECONDS),
                        (obResult, aLong) -> obResult)
                .doOnNext(obResult -> {
                    // A type is queried when its list is not cached yet, or every time when isShow
                    // is true.
                    if (PaperUtils.getPaperTypeList(obResult.getValue()) == null || isShow) {
                        mViewModel.queryPaperTypes(PrinterUtils.getCurrentDeviceType(), obResult.getCode());
                    }
                }).subscribe();

    }

    public void hideDialogFragment() {
        // Closes the text editor first, which also hides its keyboard, then its host sheet.
        hideTextDialogFragment();
        hideFunctionDialogFragment();
    }

    public void initAutoWidth() {
        isAutoWidth = true;
        // Keeps the preview state's auto-width flag in step with the field.
        PreviewStateStore.setAutoWidth(isAutoWidth);
    }

    public void initEditListener() {
        // 标签事件监听
        mLabelFragment.setStickerListener(new LabelEditListener() {
            @Override
            public void onStickerClick(int action, ShapeItem sticker, ArrayList<ShapeItem> selectedList) {
                // Actions 1 and 4 open the editor for the sticker, 3 closes it, and other codes
                // are ignored.
                switch (action) {
                    case 1:
                        showDialogFragment(sticker);
                        break;
                    case 3:
                        hideDialogFragment();
                        break;
                    case 4:
                        showDialogFragment(sticker);
                        break;
                }
            }

            @Override
            public void onStickerClearSel() {
                hideDialogFragment();
            }

            @Override
            public void onLabelFrameToast(boolean cHide) {
                // Busy starts a 200 ms timer before the progress view shows, and only if none is
                // pending; finishing within 200 ms cancels it, so short work shows no progress
                // view.
                if (!cHide) {
                    if (mWaitDisposable == null) {
                        mWaitDisposable = Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    showProgress(ResourceUtils.getString(R.string.font_download_busy));
                                    if (mWaitDisposable != null) {
                                        mWaitDisposable.dispose();
                                        mWaitDisposable = null;
                                    }
                                });
                    }
                } else {
                    // Cancels any earlier hide and any pending show, then hides the progress view
                    // 500 ms later.
                    if (mDissDisposable != null) {
                        mDissDisposable.dispose();
                    }
                    if (mWaitDisposable != null) {
                        mWaitDisposable.dispose();
                        mWaitDisposable = null;
                    }
                    mDissDisposable = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> dismissProgress());
                }
            }

            @Override
            public void onSelectedLabel(LabelLayout select, LabelLayout pre) {
                hideDialogFragment();
            }

            @Override
            public void onTextSizeChange(int progress) {
                if (mFunTextDialog != null) {
                    mFunTextDialog.applyFontIndex(progress);
                }
            }

            @Override
            public void onLabelAutoLengthChange(boolean isAutoWidth, int height) {
                // The editor reports the length in display pixels; it is converted to dots before
                // becoming the paper length.
                int dplHeight = PaperUtils.displayPixelsToDots(height);
                setAutoLength(dplHeight);
            }

            @Override
            public void onLabelMove(boolean isMove) {
                // The bottom image and the frame_status button stay enabled only while the label
                // reports it has moved.
                mBinding.imageBottom.setEnabled(isMove);
                mBinding.frameStatus.setEnabled(isMove);
            }

            @Override
            public void onCopySticker(ShapeItem sticker) {
                mViewModel.addSticker(sticker);
            }
        });
    }

    /**
     * 初始化标签
     */
    public void initLabelData() {
        // Both the row data and title extras must pass isNotEmpty; if not, the screen finishes
        // with an empty canvas.
        mIndexSheet = getIntent().getIntExtra("IndexSheet", 0);
        String jsonStr = getIntent().getStringExtra("EditExcelSelData");
        String jsonIndex = getIntent().getStringExtra("EditExcelSelIndexData");
        String jsonTitle = getIntent().getStringExtra("EditExcelTitleData");
        mExcelPath = getIntent().getStringExtra("EditExcelPath");
        if (CollectionUtils.isNotEmpty(jsonStr) && CollectionUtils.isNotEmpty(jsonTitle)) {
            mLabelFragment.addLabel();
            mExcelSelData = JsonUtils.toNestedList(jsonStr, String.class);
            // The parsed index list is cast to ArrayList so it can be stored in the field and
            // later passed to ExcelFormDialog.
            mExcelSelIndexData = (ArrayList<Integer>) JsonUtils.parseArray(jsonIndex, Integer.class);
            mExcelTitleData = JsonUtils.parseArray(jsonTitle, ExcelTitleBean.class);
            // Runs before the stickers are built so that getExcelStickerList always has a row at
            // mCurSelIndex.
            checkSelData();

            List<ShapeItem> stickerList = ExcelFileReader.getExcelStickerList(mExcelSelData, mCurSelIndex);
            for (int i = 0; i < stickerList.size(); i++) {
                //重设Excel文本数据-固定在左边
                if (stickerList.get(i) instanceof TextSticker) {
                    ((TextSticker) stickerList.get(i)).setFixed(true);
                }
                // Each sticker is added and then aligned left; text stickers are fixed before they
                // are added.
                mLabelFragment.addSticker(stickerList.get(i), false);
                mLabelFragment.alignSticker(StickerAlignment.LEFT, stickerList.get(i));
            }
            // Posted 500 ms later on the calling thread's looper; it resets to the first row,
            // enables dense mode and writes row 0 into the stickers.
            new Handler().postDelayed(() -> {
                mCurSelIndex = 0;
                mLabelFragment.enableDense();
                changeExcelIndexUI();
            }, 500);
        } else {
            finish();
        }
    }

    public void initPaperType() {
        // A valid recognised paper wins over the current one and sets isRecognice; otherwise the
        // current paper is applied and also passed to the editor.
        PaperInfoBean recognizePaper = BitmapHelper.recognizePaper(mCurPaperInfo);
        PaperInfoBean mCurPaper = mCurPaperInfo;
        if (recognizePaper != null) {
            if (PaperUtils.isValidPaper(recognizePaper)) {
                isRecognice = true;
                mCurPaper = recognizePaper;
            }
        }
        setCurPaperType(mCurPaper);
        mLabelFragment.onPaperChanged(mCurPaper);
    }

    @Override
    public void initView() {
        // Guards against a second EventBus registration if initView runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initAutoWidth();
        // May call finish() when no paper is known, but this method still goes on and adds the
        // editor fragment.
        initLabelPaper();
        setSwipeBackEnable(false);
        initEditLabelFragment();//初始化标签画布
        // Disabled until onLabelMove reports movement.
        mBinding.imageBottom.setEnabled(false);
        // The overlay, whose click closes the screen, is shown only for Bx1 and K2 device types.
        if (PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType())) {
            mBinding.frameOverlay.setVisibility(View.VISIBLE);
        } else {
            mBinding.frameOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the paper picker, request code 107, are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 107: {
                    // A stored redirect value asks for a different picker: the value is cleared
                    // first so it is used once, then that picker opens with code 107 and this
                    // result is dropped.
                    String loadChange = MmkvStorage.getDefault().getString("CHANGE_PAPER_TYPE_SELECT");
                    if (TextUtils.equals(loadChange, "toAll")) {
                        MmkvStorage.getDefault().putString("CHANGE_PAPER_TYPE_SELECT", "");
                        Router.build("/app/paper_type_all_2")
                                .withBoolean("PaperSelectChange", true)
                                .withBoolean("PaperSelectResult", true)
                                .navigation(this, 107);
                        return;
                    }
                    if (TextUtils.equals(loadChange, "toCus")) {
                        MmkvStorage.getDefault().putString("CHANGE_PAPER_TYPE_SELECT", "");
                        Router.build("/printer/paper_type_cus")
                                .withBoolean("PaperSelectChange", true)
                                .withBoolean("PaperSelectResult", true)
                                .navigation(this, 107);
                        return;
                    }
                    PaperInfoBean paper = PaperUtils.getSelectedPaperInfo();
                    // Continuous paper chosen over continuous paper keeps a size from the current
                    // one: a width of 1f takes the current width and printW, e.g. 1x30 on a
                    // current 50 wide paper with printW 48 becomes 50x30 with printW 48; otherwise
                    // a height of 1f takes the current height and printH.
                    if (PaperUtils.isContinuityType(paper.getType())) {
                        if (PaperUtils.isContinuityType(mCurPaperInfo.getType())) {
                            float width = paper.getWidth();
                            float height = paper.getHeight();
                            if (width == 1f) {
                                width = mCurPaperInfo.getWidth();
                                float printW = mCurPaperInfo.getPrintW();
                                paper.setWidth(width);
                                paper.setPrintW(printW);
                            } else if (height == 1f) {
                                height = mCurPaperInfo.getHeight();
                                float printH = mCurPaperInfo.getPrintH();
                                paper.setHeight(height);
                                paper.setPrintH(printH);
                            }
                        } else {
                            // Moving from another type to continuous paper turns auto width back
                            // on.
                            isAutoWidth = true;
                            PreviewStateStore.setAutoWidth(isAutoWidth);
                        }
                    }
                    // The chosen paper is then saved, pushed to the preview state and shown
                    // through setCurPaperType.
                    mCurPaperInfo = paper; //选择纸张
                    setCurPaperType(mCurPaperInfo);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_overlay:
                // Closes the editor sheets, refreshes the canvas and leaves the screen.
                hideDialogFragmentAndClearHandleSticker();
                finish();
                break;
            case R.id.frame_content:
                hideDialogFragmentAndClearHandleSticker();
                break;
            case R.id.image_end:
                // Both step buttons move the index before the refresh; changeExcelIndexUI clamps
                // it, so an extra press at either end has no effect.
                mCurSelIndex--;
                mLabelFragment.refreshAll();
                changeExcelIndexUI();
                break;
            case R.id.image_edit:
                mCurSelIndex++;
                mLabelFragment.refreshAll();
                changeExcelIndexUI();
                break;
            case R.id.text_width:
                showPaperWidthDialog();
                break;
            case R.id.text_size:
                EventTracker.logEvent("ContinueRecover");
                //重设标签的对象模板
                mLabelFragment.getFirstLayout().onLabelMoveFinished();
                break;
            case R.id.text_title://表格顺序
                ExcelHintDialog.getInstance().show(getFragmentManager(), "");
                break;
            case R.id.frame_ruler: { //查看表格
                // The canvas frame is hidden while the preview dialog is open and shown again in
                // its onDestroy callback.
                mLabelFragment.refreshAll();
                mBinding.frameSheet.setVisibility(View.INVISIBLE); //先隐藏出现刷新
                // This local mDialog shadows the ExcelFormDialog field inside this block; the
                // callbacks below use the preview dialog.
                ExcelPreviewDialog mDialog = ExcelPreviewDialog.newInstance();
                mDialog.setExcelCallback(new ExcelPreviewDialog.OnExcelCallback() {
                    @Override
                    public void onReady() {
                        // The dialog gets all rows and the current index once its view is ready.
                        mDialog.setContent(mExcelSelData, mCurSelIndex);
                        dismissProgress();
                    }

                    @Override
                    public void onDataSel(int index) {
                        dismissProgress();
                        // Choosing a row in the preview jumps the canvas to it, with clamping, and
                        // closes the dialog.
                        mCurSelIndex = index;
                        changeExcelIndexUI();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onDestroy() {
                        LabelLayout layout = mLabelFragment.getFirstLayout();
                        // On close, the current row's pages are reloaded into the first layout
                        // before the canvas frame is shown again.
                        layout.loadTextPages(mExcelSelData.get(mCurSelIndex), mCurSelIndex);
                        mLabelFragment.refreshLayout();
                        mBinding.frameSheet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onImageSet(ImageView image, ArrayList<String> imageURL, int page) {
                        mLabelFragment.renderLabelImage(image, imageURL, page, false);
                    }
                });
                mDialog.show(getFragmentManager(), "");
                break;
            }
            case R.id.frame_status: {
                // A new form dialog is built only when none exists or the last one is not visible,
                // so a second tap on an open dialog does nothing.
                if (mDialog == null || !mDialog.isVisible()) {
                    showProgress(getString(R.string.loading_2), false);
                    mDialog = ExcelFormDialog.newInstance(mExcelPath, mIndexSheet, mExcelSelIndexData);
                    mDialog.setExcelCallback(new ExcelFormDialog.OnExcelCallback() {
                        @Override
                        public void onReady(String excelPath) {
                            isCloseWait = true;
                            dismissProgress();
                            // The dialog is looked up by tag: if none is attached it is shown with
                            // that tag, otherwise the existing one's window is shown again.
                            DialogFragment dialog = (ExcelFormDialog) getFragmentManager().findFragmentByTag("excel_form_dialog");
                            if (dialog == null) {
                                mDialog.show(getFragmentManager(), "excel_form_dialog");
                            } else {
                                dialog.getDialog().show();
                            }
                        }

                        @Override
                        public void onDissmissProgress() {
                            isCloseWait = true;
                            dismissProgress();
                        }

                        @Override
                        public void onError(String errorExcel) {
                            isCloseWait = true;
                            dismissProgress();
                            ExcelImportErrorDialog mErrorDialog = new ExcelImportErrorDialog(ExcelEditLabelActivity.this);
                            mErrorDialog.show();
                        }

                        @Override
                        public void onDataSel(int indexSheet, String sheetName,
                                              ArrayList<ExcelTitleBean> titleList, ArrayList<ArrayList<String>> dataList,
                                              ArrayList<ArrayList<String>> headerList, ArrayList<Integer> dataIndexList) {
                            // A new selection replaces the sheet, rows, indexes and titles, and
                            // the canvas is rebuilt from scratch.
                            mIndexSheet = indexSheet;
                            mExcelSelIndexData = dataIndexList;
                            mExcelSelData = dataList;
                            mExcelTitleData = titleList;
                            checkSelData();
                            mLabelFragment.clearLabels();
                            mLabelFragment.addLabel();
                            // Stickers are built from the row at the old mCurSelIndex; the index
                            // is reset to 0 only in the delayed block below.
                            List<ShapeItem> stickerList = ExcelFileReader.getExcelStickerList(mExcelSelData, mCurSelIndex);
                            for (int i = 0; i < stickerList.size(); i++) {
                                //重设Excel文本数据-位置固定在左侧
                                if (stickerList.get(i) instanceof TextSticker) {
                                    ((TextSticker) stickerList.get(i)).setFixed(true);
                                }
                                mLabelFragment.addSticker(stickerList.get(i), false);
                                mLabelFragment.alignSticker(StickerAlignment.LEFT, stickerList.get(i));
                            }
                            mLabelFragment.invalidateCurrent();
                            // dismissAllowingStateLoss lets the dialog close even after the
                            // activity state has been saved.
                            if (mDialog != null) mDialog.dismissAllowingStateLoss();
                            new Handler().postDelayed(() -> {
                                mCurSelIndex = 0;
                                mLabelFragment.enableDense();
                                changeExcelIndexUI();
                            }, 500);
                        }

                        @Override
                        public void onShowProgress() {
                            // Loading callbacks that arrive within 500 ms set isCloseWait, so the
                            // timer then hides the progress view instead of showing it.
                            isCloseWait = false;
                            Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        if (isCloseWait) {
                                            dismissProgress();
                                        } else {
                                            showProgress(getString(R.string.loading_2), false);
                                        }
                                    });
                        }

                    });
                    // Starts loading the workbook; the callbacks above report ready, error or
                    // progress.
                    mDialog.initData();
                }
                break;
            }
            case R.id.text_align:
                // Device kind 2 opens the custom paper picker when business paper info exists and
                // the full picker otherwise, both with PaperSelectChange; any other kind opens the
                // full picker without that flag.
                int deviceType = PrinterUtils.getCurrentDevice().getDeviceKind();
                //跳转行业纸张
                if (deviceType == 2) {
                    PaperInfoBean bResult = PaperUtils.getBusinessPaperInfo();
                    if (bResult != null) {
                        Router.build("/printer/paper_type_cus")
                                .withBoolean("PaperSelectChange", true)
                                .withBoolean("PaperSelectResult", true)
                                .navigation(this, 107);
                    } else {
                        Router.build("/app/paper_type_all_2")
                                .withBoolean("PaperSelectChange", true)
                                .withBoolean("PaperSelectResult", true)
                                .navigation(this, 107);
                    }
                } else {
                    Router.build("/app/paper_type_all_2")
                            .withBoolean("PaperSelectResult", true)
                            .navigation(this, 107);
                }
                break;
            case R.id.text_font: {
                // Before the preview opens, a draft without paper is given the current paper; the
                // labels, draft, paper and rows are serialised as JSON extras.
                DraftBean draftBean = mViewModel.getDraft();
                if (draftBean != null) {
                    if (draftBean.getPaperBean() == null) {
                        mViewModel.applyPaperToDraft((mCurPaperInfo));
                    }
                }
                List<LabelBean> labels = mViewModel.convertToLabels(mLabelFragment.getAllStickers(), false);
                String labelsJson = JsonUtils.toJson(labels);
                String draftJson = JsonUtils.toJson(draftBean);
                String currPaper = JsonUtils.toJson(mCurPaperInfo);
                // Stores auto width so the preview screen reads the same setting.
                PreviewStateStore.setAutoWidth(isAutoWidth);//保存自动宽度
                String jsonStr = JsonUtils.toJson(mExcelSelData);
                Router.build("/app/excel_label_preview")
                        .withString("EditExcelSelData", jsonStr)
                        .withString("LabelDraf", draftJson)
                        .withString("LabelList", labelsJson)
                        .withString("PaperInfo", currPaper)
                        .withInt("IndexlSel", mCurSelIndex)
                        .navigation();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        // The next recognised paper that differs is then applied without the detected-paper
        // dialog.
        isTipsPaper = false;
    }

    @Override
    public void onKeyboard(boolean hasOpen, int height) {
        // The keyboard height arrives in dp and is turned into pixels for the header's bottom
        // margin.
        setOperateMargin(SizeUtils.dipConvertPx(height));
    }

    @Override
    public void setListener() {
        // 控件点击事件
        ViewClicks.throttleClicksDefault(this, mBinding.frameContent, mBinding.frameRuler,
                mBinding.textSize, mBinding.textTitle, mBinding.textWidth,
                mBinding.frameStatus, mBinding.frameOverlay, mBinding.textFont, mBinding.textFont);

        // The row step buttons use a short 200 ms throttle so rows can be flipped quickly; the
        // paper picker uses 2000 ms.
        ViewClicks.throttleClicks(this, 200, mBinding.imageEnd, mBinding.imageEdit);
        ViewClicks.throttleClicks(this, 2000, mBinding.textAlign);

        PrinterManager printerManager = PrinterManager.INSTANCE;
        // Each connection change shows the paper loading state only for HP models, and
        // showLoadingPaper acts only while the state is still PREPARE.
        printerManager.getConnected().observe(this, aBoolean ->
                showLoadingPaper(PrinterUtils.isHpModel(PrinterManager.INSTANCE.getReadyPrinter())));

        printerManager.getFirmwareState().observe(this, isReady -> {
            // When the firmware is ready, recognition runs first and then the loading state is
            // marked complete.
            if (isReady) {
                autoInitPaper();
                paperComplete();
            }
        });

        printerManager.getPrintingState().observe(this, printing -> {
            Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
            if (PrinterUtils.isHpModel(printer)) {
                // Reacts once when printing stops after a true value (the initial true counts):
                // recognition flags are cleared so the picker is enabled again and the next
                // mismatch applies without a dialog.
                if (!printing && mIsPaperAvailability) {
                    isRecognice = false;
                    isTipsPaper = false;
                    setTitileUI();
                }
            }
            // Stored after the check so the next update compares against this one.
            mIsPaperAvailability = printing;
        });

        mViewModel.getSaveResult().observe(this, (id) -> {
            mLabelFragment.invalidateCurrent();
        });
    }

    public void setOperateMargin(int distance) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.linearHeader.getLayoutParams();
        // Only the bottom margin is set, in pixels; other margins are reset to 0.
        lp.setMargins(0, 0, 0, distance);
        mBinding.linearHeader.setLayoutParams(lp);
    }

    /**
     * 设置纸张尺寸
     */
    public void setPaperLength(float length) {
        // Does nothing without a current paper or after the activity is destroyed.
        if (mCurPaperInfo == null) return;
        if (isDestroyed()) return;
        String paperName;
        // Unrotated paper takes the length as print height; for types where startsWithOne holds,
        // the full height adds printY on both sides, e.g. 40 with printY 2 gives 44.
        if (PrinterUtils.isRotated0(mCurPaperInfo)) {
            paperName = String.format(Locale.ENGLISH, ResourceUtils.getString(R.string.paper_length_format), (int) length);
            mCurPaperInfo.setPrintH(length);
            if (PrinterUtils.startsWithOne(mCurPaperInfo.getType())) {
                mCurPaperInfo.setHeight(length + 2 * mCurPaperInfo.getPrintY());
            }
        } else { // 尺寸宽度
            paperName = getResources().getText(R.string.label_length) + " " + ((int) length) + "mm";
            // Rotated paper takes the length as print width, and the full width adds printX on
            // both sides in the same way.
            mCurPaperInfo.setPrintW(length);
            if (PrinterUtils.startsWithOne(mCurPaperInfo.getType())) {
                mCurPaperInfo.setWidth(length + 2 * mCurPaperInfo.getPrintX());
            }
        }
        // The label shows the length cut to whole millimetres, e.g. 40.7 shows as 40.
        mBinding.textWidth.setText(paperName);
    }

    public void setTitileUI() {
        if (mExcelSelData != null) {
            // Shows the row one-based, e.g. index 0 of 12 rows reads "1/12".
            String title = mCurSelIndex + 1 + "/" + mExcelSelData.size();
            mBinding.textTitle.setText(getResources().getString(R.string.selected_row) + ": " + title);
        }
        if (isRecognice) {
            // A recognised paper locks the paper picker and removes its arrow.
            mBinding.textAlign.setEnabled(false);
            mBinding.textAlign.setCompoundDrawables(null, null, null, null);
        } else {
            mBinding.textAlign.setEnabled(true);
            Drawable end_drawable = getDrawable(R.mipmap.ic_arrow_down);
            // setCompoundDrawables needs explicit bounds, so the arrow is sized to its intrinsic
            // size.
            end_drawable.setBounds(0, 0, end_drawable.getIntrinsicWidth(), end_drawable.getIntrinsicHeight());
            mBinding.textAlign.setCompoundDrawables(null, null, end_drawable, null);
        }
    }

    private void hideDialogFragmentAndClearHandleSticker() {
        hideDialogFragment();
        // Refreshes the whole canvas after the sheets close.
        mLabelFragment.refreshAll();
    }

    private void hideFunctionDialogFragment() {
        if (mFunDialogFragment != null) {
            // Dismisses even after state save and drops the host so the next show builds a fresh
            // one.
            mFunDialogFragment.dismissAllowingStateLoss();
            mFunDialogFragment = null;
        }
    }

    private void hideTextDialogFragment() {
        // Acts only when visible: the keyboard is hidden before dismissing, and if the editor is
        // not visible the reference is kept.
        if (mFunTextDialog != null && mFunTextDialog.isVisible()) {
            mFunTextDialog.hideKeyboard();
            mFunTextDialog.dismissAllowingStateLoss();
            mFunTextDialog = null;
        }
    }

    private void initEditLabelFragment() {
        // 替换fragment-显示编辑对象
        mLabelFragment = new LabelEditor();
        // Added into frameSheet; nothing below runs until the editor calls its page listener.
        mLabelFragment.setUserVisibleHint(true);
        /************************************** 替换fragment **************************************/
        FragmentUtils.addFragment(getSupportFragmentManager(), mLabelFragment, mBinding.frameSheet.getId());
        /************************************** 替换fragment **************************************/

        mLabelFragment.setPageListener(() -> {
            // Ordering: the paper is applied and resolved first, rows are loaded only after fonts
            // finish, and the sticker listener is registered at once, before fonts finish.
            mLabelFragment.enableDense();
            mLabelFragment.applyPaperInfo(mCurPaperInfo);
            initPaperType();
            boolean isBxOrK2 = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
            FontLoader.loadFontAsync(new FontLoader.SimpleCallback() {
                @Override
                public void onFinish() {
                    initLabelData();
                }
            }, isBxOrK2);
            initEditListener();
        });
    }

    /** Fills the editor once it is up: runs the page listener that initEditLabelFragment set. */
    static void initLabelEditor(ExcelEditLabelActivity activity) {
        // Needs initView to have run so the editor and its page listener are set.
        activity.mLabelFragment.pageListener.onPagesReleased();
    }

    private void initLabelPaper() {
        // Keeps a paper already set, else uses the stored one; if none is stored it starts the
        // type queries and then leaves with a centred warning toast.
        if (mCurPaperInfo == null) {
            PaperInfoBean currPaper = PaperUtils.getSelectedPaperInfo();
            if (currPaper != null) {
                mCurPaperInfo = currPaper;
            } else {
                checkPaperTypeList(true);
            }
        }
        if (mCurPaperInfo == null) {
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0); //Toast居中
            ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.toast_background));
            ToastUtils.getDefaultMaker().setBgResource(R.drawable.ic_toast_warning);
            ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.toast_text));
            ToastUtils.showShort(getResources().getString(R.string.paper_library_syncing));
            finish();
        }
    }

    public void paperComplete() {
        // Only START moves to COMPLETE, so the 5 s timeout in showLoadingPaper later finds
        // COMPLETE and skips its toast.
        if (mGetPaperInfoState == GET_PAPER_INFO_STATE.START) {
            mGetPaperInfoState = GET_PAPER_INFO_STATE.COMPLETE;
            dismissProgress();
        }
    }

    /**
     * 将标签数据恢复到编辑画布
     * list:需要恢复的标签
     */
    public void recoverLabelList(List<LabelBean> list) {
        // Collects the texts returned by fillLabel so the view model can load their images in one
        // call.
        ArrayList<String> stickerTexts = new ArrayList<>();
        LabelBean labelData = null;
        for (int i = 0; i < list.size(); i++) {
            labelData = list.get(i);
            // Every label is bound to the current paper before it is filled.
            labelData.setPaperBean(mCurPaperInfo);
            ArrayList<String> curTexts = mLabelFragment.fillLabel(i, labelData, mNeedAdaptPositionHegiht, true);
            if (curTexts != null) stickerTexts.addAll(curTexts);
        }
        mViewModel.loadImages(stickerTexts);
        // The list must hold at least one label, since the last label's paper sets the stored size
        // and the displayed length after the loop.
        PreviewStateStore.setStoredWidth(labelData.getPaperBean().getPrintW());
        PreviewStateStore.setStoredHeight(labelData.getPaperBean().getPrintH());
        if (PrinterUtils.isRotated0(mCurPaperInfo))
            setPaperLength(labelData.getPaperBean().getPrintH());
        else
            setPaperLength(labelData.getPaperBean().getPrintW());
        addNearlyUsePaperInfo(labelData.getPaperBean());
    }

    public void setAutoLength(int mNewLength) {
        // One length is written to both stored width and height after the paper's print size is
        // updated.
        setPaperLength(mNewLength);
        PreviewStateStore.updatePaperInfo(mCurPaperInfo); //标签预览界面纸张设置
        PreviewStateStore.setStoredWidth(mNewLength); //标签预览界面纸张长度赋值
        PreviewStateStore.setStoredHeight(mNewLength); //标签预览界面纸张长度赋值
    }

    public void setCurPaperType(PaperInfoBean paperInfoBean) {
        // A null paper is ignored; otherwise it is saved, added to recent papers and, when
        // continuous, its print size is stored.
        if (paperInfoBean == null) return;
        //选择纸张保存
        PaperUtils.saveSelectedPaper(paperInfoBean);
        addNearlyUsePaperInfo(paperInfoBean);
        if (PaperUtils.isContinuityType(paperInfoBean.getType())) {
            PreviewStateStore.setStoredWidth(paperInfoBean.getPrintW()); //标签预览界面纸张长度赋值
            PreviewStateStore.setStoredHeight(paperInfoBean.getPrintH()); //标签预览界面纸张长度赋值
        }
        // The current paper becomes the value returned by the preview state, while the editor
        // below still gets the argument.
        mCurPaperInfo = PreviewStateStore.updatePaperInfo(paperInfoBean); //标签预览界面纸张设置
        //连续纸判断类型设置
        if (paperInfoBean.getPaperIsCustom() == 1) {
            String pType = (int) paperInfoBean.getWidth() + "*" + (int) paperInfoBean.getHeight()
                    + " " + ResourceUtils.getString(R.string.paper_custom_suffix);
            mBinding.textAlign.setText(pType);
        } else {
            mBinding.textAlign.setText(paperInfoBean.getNameLeftTop());
        }

        // The length row is shown only for continuous paper.
        mBinding.textWidth.setVisibility(PaperUtils.isContinuityType(paperInfoBean.getType()) ? View.VISIBLE : View.GONE);
        mLabelFragment.changePaper(paperInfoBean);
        setTitileUI();
    }

    final void showDialogFragment(ShapeItem sticker) {
        // Always closes open editors first; only text stickers get a new editor.
        hideDialogFragment();
        if (sticker instanceof TextSticker) {
            showTextDialogFragment((TextSticker) sticker);
        }
    }

    private void showFunctionDialogFragment(androidx.fragment.app.DialogFragment fragment) {
        // The host is built once per show cycle; on show it moves the header up by the sheet
        // height and hides it for non-continuous paper, and on dismiss it restores a 130 dp margin
        // and the header.
        if (mFunDialogFragment == null) {
            mFunDialogFragment = new BottomSheetHostFragment();
            mFunDialogFragment.setContentFragment(fragment);
            mFunDialogFragment.setDismissListener(new DismissListener() {
                @Override
                public void onShow(androidx.fragment.app.Fragment fragment, int height) {
                    setOperateMargin(height);
                    if (!PaperUtils.isContinuityType(mCurPaperInfo.getType()))
                        mBinding.linearHeader.setVisibility(View.GONE);
                }

                @Override
                public void onDismiss() {
                    setOperateMargin(SizeUtils.dipConvertPx(130));
                    if (!PaperUtils.isContinuityType(mCurPaperInfo.getType()))
                        mBinding.linearHeader.setVisibility(View.VISIBLE);
                }
            });
        }

        // Tabbed content reports height changes, which are passed to the host while it exists.
        if (fragment != null && fragment instanceof TabbedSheetFragment) {
            ((TabbedSheetFragment) fragment).setHeightListener(height -> {
                if (mFunDialogFragment != null)
                    mFunDialogFragment.setHeight(height);
            });
        }
        if (mFunDialogFragment != null) {
            // A host not yet added is shown synchronously with showNow; a visible host swaps in
            // the new content; an added but hidden host is left as it is.
            if (!mFunDialogFragment.isVisible()) {
                if (!mFunDialogFragment.isAdded()) {
                    mFunDialogFragment.showNow(getSupportFragmentManager(), "FuncBaseDialog");
                }
            } else {
                mFunDialogFragment.showContent(fragment);
            }
        }
    }

    private final ProgressView mFuncBaseEvent = new ProgressView() {
        @Override
        public void onClickClose() {
            // Closing the editor refreshes the canvas; the other two calls forward progress
            // requests to the activity.
            mLabelFragment.refreshAll();//刷新视图
        }

        @Override
        public void onDismissProgress() {
            dismissProgress();
        }

        @Override
        public void onShowProgress() {
            showProgress();
        }
    };

    public enum GET_PAPER_INFO_STATE {
        PREPARE, START, COMPLETE, OVER_TIME
    }

    private void showLoadingPaper(boolean isUSB) {
        // Runs only for HP models and only from PREPARE, so the loading view and its timeout are
        // set up at most once for this screen.
        if (!isUSB) return;
        if (mGetPaperInfoState == GET_PAPER_INFO_STATE.PREPARE) {
            mGetPaperInfoState = GET_PAPER_INFO_STATE.START;
            showProgress();
            mBinding.frameRuler.postDelayed(() -> {
                // After 5 s without COMPLETE the state becomes OVER_TIME, the progress view hides
                // and a toast is shown.
                if (mGetPaperInfoState != GET_PAPER_INFO_STATE.COMPLETE) {
                    mGetPaperInfoState = GET_PAPER_INFO_STATE.OVER_TIME;
                    dismissProgress();
                    ToastUtils2.showToast(ResourceUtils.getString(R.string.font_file_missing));
                }
            }, 5000);
        }
    }

    private void showPaperWidthDialog() {
        hideDialogFragment();
        // The dialog is created once and reused; its callback stays bound to this activity.
        if (mPaperWidthDialog != null) {
            mPaperWidthDialog.show();
        } else {
            mPaperWidthDialog = new PaperWidthDialog(this);
            mPaperWidthDialog.setCallback((isAutoWidth, width) -> {
                // Stores the chosen mode, logs it, writes the length into the current paper and
                // applies that paper again.
                this.isAutoWidth = isAutoWidth;
                if (isAutoWidth) {
                    EventTracker.logEvent("ContinueSetAuto");
                } else {
                    EventTracker.logEvent("ContinueSetLength");
                }
                setPaperLength(width);
                setCurPaperType(mCurPaperInfo);
            });
            mPaperWidthDialog.show();
        }
    }

    //显示文本样式编辑弹窗
    private void showTextDialogFragment(@NonNull TextSticker labelTextSticker) {
        // Returns without opening an editor when the sticker's isVisible() is true.
        if (labelTextSticker.isVisible()) return;
        int layer = labelTextSticker.getLayerIndex();
        String rawText = labelTextSticker.getExtraText();
        String text = labelTextSticker.getRawText();
        int align = labelTextSticker.getExtraFormatId();
        FontBean fontBean = BitmapHelper.toFontBean(labelTextSticker);

        // Parsed as (continuous && !auto) || !continuous: width text can change on any
        // non-continuous paper and on continuous paper with a fixed length; e.g. continuous with
        // auto width gives false.
        boolean canModifyWidthText = PaperUtils.isContinuityType(mCurPaperInfo.getType()) && !isAutoWidth || !PaperUtils.isContinuityType(mCurPaperInfo.getType());
        mFunTextDialog = TextEditFragment.newInstanceFull(fontBean, layer,
                text,
                rawText,
                align,
                mCurPaperInfo.getType(),
                true,
                canModifyWidthText,
                labelTextSticker.getSerialNumber()
        );
        // The activity gets keyboard height changes to move the header, and close and progress
        // events go through mFuncBaseEvent.
        mFunTextDialog.setKeyboardListener(this);
        mFunTextDialog.setCloseListener(mFuncBaseEvent);
        mFunTextDialog.setPageListener(new FragmentHost() {
            @Override
            public void onPosition(StickerPosition position) {
                // Position and alignment choices apply to the sticker this editor was opened for.
                mLabelFragment.positionSticker(position, labelTextSticker); //设置文本位置
            }

            @Override
            public void onAlignment(StickerAlignment alignment) {
                mLabelFragment.alignSticker(alignment, labelTextSticker); //设置文本对齐方式
            }
        });
        // Text edits apply to the same sticker with the new layer, alignment and raw text.
        mFunTextDialog.setTextListener((layer1, align1, rawText1) -> mLabelFragment.applyTextStyle(labelTextSticker, layer1, align1, rawText1));
        mFunTextDialog.setFontStyleListener(new FontChangeListener() {
            @Override
            public void onFontChange(FontBean fontBean) {
                // Picking a font always applies it fully; seek bar changes pass their own flag.
                mLabelFragment.applyFont(fontBean, true);
            }

            @Override
            public void onFontSeekChange(FontBean fontBean, boolean isSeekBar) {
                mLabelFragment.applyFont(fontBean, isSeekBar);
            }
        });
        // Spacing changes update the text by layer and alignment; the raw text argument is not
        // passed on.
        mFunTextDialog.setFontSpacingListener((layer12, align12, rawText12) -> mLabelFragment.updateText(layer12, align12));
        // Hands the editor to the bottom sheet host, which shows it or swaps it in.
        showFunctionDialogFragment(mFunTextDialog);
    }

}
