/*
 * Hosts the label editor screen. It reads the draft or paper from the intent and adds a
 * LabelEditor fragment. Pages are filled only once the fragment's page listener fires. Toolbar
 * clicks go to the editor and to LabelPrintViewModel, whose LiveData carries results back: loaded
 * labels rebuild the pages, new stickers are centred and added, and serial layout changes replace
 * a sticker. Each selected sticker opens a kind-specific panel inside one shared
 * BottomSheetHostFragment. Closing that sheet resets margins and runs any deferred action. Fields
 * such as paperInfo, the panels and the pending serial are shared by instance methods and the
 * static bridge accessors.
 */
package com.obvenex.app.label;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.app.R;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.app.label.dialog.func.QRRecordingDialog;
import com.obvenex.app.label.recognition.YKSmartRecognitionService;
import com.obvenex.app.label.recognition.callback.RecognitionCallback;
import com.obvenex.app.label.recognition.error.RecognitionError;
import com.obvenex.app.label.recognition.request.RecognitionResult;
import com.obvenex.app.label.recognition.utils.RecognitionUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.bean.ShapeBean;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;
import com.obvenex.sticker.type.StickerTransformation;
import com.obvenex.sticker.view.DrawableStickerView;

import app.barcode.BarcodeUtils;
import app.binding3.EditLabelBinding;
import app.temp.TempJsonStore;
import app.fragment.BarcodeCreateFragment;
import app.fragment.BottomSheetHostFragment;
import app.fragment.ExcelCellEditFragment;
import app.fragment.FontEditFragment;
import app.fragment.MaterialPickerFragment;
import app.fragment.PicEditFragment;
import app.fragment.SerialNumberFragment;
import app.fragment.ShapeEditFragment;
import app.fragment.TabbedSheetFragment;
import app.fragment.TextEditFragment;
import app.label.LabelPrintViewModel;
import app.label.PreviewViewModel;
import app.label.editor.LabelEditor;
import app.label.print.QrCodeUtils;
import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;
import app.listener.DismissListener;
import app.listener.FragmentHost;
import app.listener.KeyboardListener;
import app.listener.ProgressView;
import app.printer.PrinterUtils;
import app.support.BitmapUtils;
import app.support.FragmentUtils;
import app.support.ImageLoader;
import app.support.JsonUtils;
import app.ui.RxTransformers;
import app.ui.ViewClicks;

import bounds.BoundsUtils;

import dev.utils.app.SizeUtils;

import helper.BitmapHelper;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.Disposable;

import listener.ExtraListener;
import listeners.RecordingCallback;
import listener.ShapeListener;
import listener.TextListener;

import message.PaperChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paperui.PaperWidthDialog;
import preview.PreviewStateStore;

import router.Router;

import toast.ToastUtils2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The label editor: a new label on the selected paper, or a draft or template given as the JSON of
 * a DraftBean in "label_data". Canvas events come back through StickerSelectionListener, which
 * reaches the editor's state through the static accessors below; LabelPreviewActivity reuses the
 * screen with the editor parts hidden.
 */
@Route(path = "/app/edit_label")
public class EditLabelActivity extends BaseActivity implements View.OnClickListener, KeyboardListener {

    /** Request code of the paper picker opened from the title. */
    public static final int REQUEST_PAPER = 107;
    /** Request codes of the photo to recognise and of its crop. */
    public static final int REQUEST_TAKE_PIC = 108;
    /**
     * Separate codes let onActivityResult tell the photo flow's steps apart. TAKE_PIC leads to the
     * crop screen, and CROP_PIC leads to recognition.
     */
    public static final int REQUEST_CROP_PIC = 109;
    /** Request code of the picture picker. */
    public static final int REQUEST_PICTURE = 110;
    /** Request code of the picture edit screen. */
    public static final int REQUEST_PICTURE_EDIT = 111;

    /**
     * Created lazily in viewBinding together with both view models, so they exist before initView
     * reads the extras.
     */
    public EditLabelBinding binding;
    /**
     * Null until initView adds it. setCurPaperType and updateLabelIndex check for that.
     */
    public LabelEditor editFragment;
    public LabelPrintViewModel labelViewModel;
    /**
     * The paper labels are laid out on. setCurPaperType replaces it and setAutoLength changes its
     * print size in place. If it is still null after readExtras, initView closes the screen.
     */
    public PaperInfoBean paperInfo;
    /**
     * Labels last recovered from a draft. updateLabelIndex uses their count while the editor
     * reports no pages.
     */
    public List<LabelBean> labelList;
    /**
     * Zero-based page index, kept within the page count by updateLabelIndex.
     */
    public int currentIndex = 0;
    /** Set while the label differs from what the preview last rendered. */
    public boolean needsRefresh = true;
    public boolean initialized = false;

    /** The draft or template being edited, from "label_data"; null for a new label. */
    public DraftBean draftBean;
    public String draftType;
    /**
     * False means the bean is a template, and readExtras then clears its id.
     */
    public boolean isDraft;

    // Panels
    public BottomSheetHostFragment functionHost;
    /**
     * The panels currently shown. hideDialogFragment clears them, and the static accessors let the
     * canvas bridge read them.
     */
    public TextEditFragment sizeFragment;
    public FontEditFragment layerFragment;
    public ExcelCellEditFragment functionDialog;
    public BarcodeCreateFragment positionDialog;
    /**
     * Its bitmap LiveData, observed in setListener, sets the picture of currentSticker.
     */
    public PreviewViewModel barcodeGenerator;

    // The sticker each panel edits
    public DrawableStickerView currentSticker;
    /**
     * The stickers the text, material and table panels were opened for.
     */
    public TextSticker textSticker;
    public MaterialSticker materialSticker;
    public ExcelStickerView excelSticker;

    /**
     * Flags the canvas bridge reads and sets through the static accessors below.
     */
    public boolean skipDialog;
    public boolean singleStickerMode;
    public boolean multiSelectMode;
    public boolean multiSelectEnabled;
    /**
     * Disposables kept for the canvas bridge, which stores and reads them through the accessors.
     */
    public Disposable progressDisposable;
    public Disposable dismissDisposable;
    /**
     * Action to run once the panel host closes; runAfterDismiss consumes it.
     */
    public Runnable pendingAfterDismiss;
    /** The serial and the centre (on the label) that the sticker on its way from a serial panel's layout choice takes on. */
    public SerialNumberBean pendingSerial;
    public PointF pendingCenter;

    @Override
    public View viewBinding() {
        // The null check makes a repeat call return the same root instead of inflating again.
        if (binding == null) {
            binding = EditLabelBinding.inflate(getLayoutInflater());
            // NewInstanceFactory builds plain instances outside any ViewModelStore, so they live
            // only as long as this activity object.
            labelViewModel = new ViewModelProvider.NewInstanceFactory().create(LabelPrintViewModel.class);
            barcodeGenerator = new ViewModelProvider.NewInstanceFactory().create(PreviewViewModel.class);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        setSwipeBackEnable(false);
        readExtras();
        // With no paper the editor cannot lay out labels, so the screen closes before the fragment
        // is added.
        if (paperInfo == null) {
            ToastUtils2.showToast(getString(R.string.edit_label_no_paper));
            finish();
            return;
        }
        editFragment = new LabelEditor();
        editFragment.setUserVisibleHint(true);
        // The fragment goes into frameLayout4, the area whose bottom margin setOperateMargin moves
        // for panels and the keyboard.
        FragmentUtils.addFragment(getSupportFragmentManager(), editFragment, binding.frameLayout4.getId());
        // The pages are filled once the editor's view is up.
        editFragment.setPageListener(this::onEditorReady);
        // The paper name and length text show at once, before the editor's pages exist.
        updatePaperUi(paperInfo);
    }

    /** "label_data" holds a draft or template; otherwise the paper chosen before comes from storage. */
    public void readExtras() {
        Intent intent = getIntent();
        String json = intent.getStringExtra("label_data");
        draftType = intent.getStringExtra("draftType");
        isDraft = intent.getBooleanExtra("isDraft", false);
        // A missing or empty extra leaves draftBean null, and the screen then starts a new label.
        if (!TextUtils.isEmpty(json)) {
            draftBean = JsonUtils.fromJson(json, DraftBean.class);
        }
        // A draft's own paper takes precedence over the paper saved as selected.
        if (draftBean != null && draftBean.getPaperBean() != null) {
            paperInfo = PaperUtils.toPaperInfo(draftBean.getPaperBean());
        }
        if (paperInfo == null) {
            paperInfo = PaperUtils.getSelectedPaperInfo();
        }
        if (draftBean != null) {
            // A template becomes a new draft; a draft keeps its id and is updated.
            if (!isDraft) draftBean.setId("");
            labelViewModel.setDraft(draftBean);
            // Runs only when some paper was found. If none was, initView closes the screen.
            if (paperInfo != null) labelViewModel.applyPaperToDraft(paperInfo);
        }
    }

    public void onEditorReady() {
        // The paper and the sticker listener are set before any page is filled, so the pages
        // filled next use them.
        editFragment.applyPaperInfo(paperInfo);
        editFragment.setStickerListener(new StickerSelectionListener(this));
        if (draftBean != null) {
            // Progress stays until the label-list observer in setListener answers and dismisses
            // it.
            showProgress();
            labelViewModel.loadDraft(draftBean);
        } else {
            // A new label starts with automatic width. Then the chosen paper is applied and the
            // pages are reset.
            PreviewStateStore.setAutoWidth(true);
            setCurPaperType(paperInfo);
            editFragment.resetLabels(true);
            updateLabelIndex(0);
        }
    }

    @Override
    public void setListener() {
        // All these views send their clicks through ViewClicks to onClick, which tells them apart
        // by identity.
        ViewClicks.throttleClicksDefault(this, binding.imageView1, binding.paperLayout, binding.p, binding.q,
                binding.saveText, binding.printText, binding.pagePrev, binding.pageNext, binding.pageAdd,
                binding.pageDelete, binding.s, binding.multiSelect, binding.addText, binding.addDate,
                binding.addSerial, binding.addBarcode, binding.addQrCode, binding.addPicture,
                binding.addMaterial, binding.addShape, binding.addTable, binding.addPhoto, binding.addVoice, binding.lengthText);

        labelViewModel.getLabelList().observe(this, list -> {
            dismissProgress();
            // A null or empty list keeps the current pages. Otherwise the pages are cleared, the
            // paper is settled, and then the labels are refilled, in that order so the labels see
            // the final paper.
            if (list == null || list.isEmpty()) return;
            editFragment.clearLabels();
            initPaperType();
            recoverLabelList(list);
        });
        // New stickers are added selected, so their panel opens.
        labelViewModel.getStickersData().observe(this, sticker -> {
            if (sticker != null) addNewSticker(sticker);
        });
        // A serial panel's layout choice: the new sticker takes the serial and the centre of the selected one, and
        // replaces it.
        labelViewModel.getPrintStickersData().observe(this, sticker -> {
            // Only a sticker ordered by changeSerialLayout is handled, because that method sets
            // pendingSerial first. The field is cleared below so a later emission is not mistaken
            // for one.
            if (sticker == null || pendingSerial == null) return;
            if (sticker instanceof TextSticker) {
                ((TextSticker) sticker).setSerialNumber(pendingSerial);
                ((TextSticker) sticker).updateSerialNumber(0);
            } else {
                DrawableStickerView code = (DrawableStickerView) sticker;
                code.setSerialNumber(pendingSerial);
                // Layer 11 is a bar code serial. Its picture is rebuilt from the serial's start
                // with the sticker's format, text flag and size. Other drawables keep the picture
                // they were created with.
                if (code.getLayerIndex() == 11) {
                    code.setDrawable(new BitmapDrawable(getResources(), BarcodeUtils.createBarcodeBitmap(pendingSerial.getStart(),
                            code.isExtraBoolean(), BarcodeUtils.parseBarCodeFormat(code.getExtraType()), code.getWidth2(), code.getHeight(), false)));
                }
            }
            // The sticker is moved so that its transformed centre lands on pendingCenter. For
            // example, a centre at (40, 30) with pendingCenter (100, 50) moves it by (60, 20).
            PointF moved = sticker.getTransformedCenter();
            sticker.getMatrix().postTranslate(pendingCenter.x - moved.x, pendingCenter.y - moved.y);
            pendingSerial = null;
            editFragment.replaceSticker(sticker);
        });
        // Any print result only ends the progress dialog.
        labelViewModel.getPrintResult().observe(this, result -> dismissProgress());
        barcodeGenerator.getBitmapData().observe(this, bitmap -> {
            // currentSticker is read when the bitmap arrives, so the picture goes to whichever
            // sticker is current at that moment.
            DrawableStickerView sticker = currentSticker;
            if (sticker == null || bitmap == null) return;
            sticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
            editFragment.refreshView();
        });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps onDestroy harmless when this activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /** The preview found different paper in the printer: the editor takes the paper chosen now. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaperChanged(PaperChangedEvent event) {
        // The event's contents are not used. The paper is read back from the stored selection, and
        // a null result is ignored.
        PaperInfoBean paper = PaperUtils.getSelectedPaperInfo();
        if (paper != null) setCurPaperType(paper);
    }

    @Override
    public void onKeyboard(boolean visible, int height) {
        // The keyboard height is converted from dp to px before it becomes the editor's bottom
        // margin.
        setOperateMargin(SizeUtils.dipConvertPx(height));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_PAPER) {
            // The picker stores its choice, so the result intent itself is not read.
            PaperInfoBean paper = PaperUtils.getSelectedPaperInfo();
            if (paper != null) setCurPaperType(paper);
        } else if (requestCode == REQUEST_PICTURE && data != null && data.getData() != null) {
            // The picture is copied into the app's files; the sticker keeps that copy.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // An undecodable stream gives a null bitmap, and then no edit screen opens.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // The crop screen edits the PNG file saved here.
                String path = bitmap == null ? null : BitmapUtils.saveAsPng(bitmap);
                if (!TextUtils.isEmpty(path)) {
                    Router.build("/puzzle/picture_edit_v2").withString("PicEditPath", path).withString("PicEditType", "crop")
                            .navigation(this, REQUEST_PICTURE_EDIT);
                }
            } catch (IOException e) {
                // An IOException from opening or closing the stream only shows its message.
                ToastUtils2.showToast(e.getMessage());
            }
        } else if (requestCode == REQUEST_PICTURE_EDIT && data != null) {
            // The edited picture goes on the label.
            labelViewModel.addQrSticker(data.getStringExtra("pic"), true, 3, 3, "");
        } else if (requestCode == REQUEST_TAKE_PIC && data != null) {
            // The photo's path is passed on to the crop screen, whose answer comes back under
            // REQUEST_CROP_PIC.
            Router.build("/app/crop_pic").withString("PicPath", data.getStringExtra("PicPath")).navigation(this, REQUEST_CROP_PIC);
        } else if (requestCode == REQUEST_CROP_PIC && data != null) {
            String jsonPath = data.getStringExtra("JsonPath");
            // Without a recognition result the photo is taken again.
            if (TextUtils.isEmpty(jsonPath)) {
                Router.build("/app/take_pic").navigation(this, REQUEST_TAKE_PIC);
                return;
            }
            // The recognition JSON is read from the file named in the crop result and handed to
            // the service. An error only shows its message.
            new YKSmartRecognitionService().handleFinalResult(TempJsonStore.readTextFile(jsonPath), new RecognitionCallback() {
                @Override
                public void onError(RecognitionError error) {
                    ToastUtils2.showToast(error.getMessage());
                }

                @Override
                public void onSuccess(RecognitionResult result) {
                    // The recognised label replaces the pages, as a loaded draft does.
                    labelViewModel.updateLabelList(Collections.singletonList(RecognitionUtils.getLabel(result, paperInfo)));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open panel first. The screen finishes only when no panel is visible.
        if (functionHost != null && functionHost.isVisible()) {
            hideDialogFragment();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageView1) {
            finish();
        } else if (v == binding.paperLayout) {
            Router.build("/app/paper_type_all_2").withBoolean("PaperSelectResult", true).navigation(this, REQUEST_PAPER);
        } else if (v == binding.p) {
            hideDialogFragment();
            editFragment.getCurrentLayout().resetStickers();
        } else if (v == binding.q) {
            hideDialogFragment();
            editFragment.getCurrentLayout().viewBinding.labelView.redo();
            editFragment.getCurrentLayout().refreshLabelView();
        } else if (v == binding.saveText) {
            saveDraft();
        } else if (v == binding.printText) {
            openPreview();
        } else if (v == binding.pagePrev) {
            // updateLabelIndex disables these buttons at either end, so the new index stays in
            // range. The counter is then read back from the editor.
            editFragment.selectLabel(editFragment.getCurrentIndex() - 1);
            updateLabelIndex(editFragment.getCurrentIndex());
        } else if (v == binding.pageNext) {
            editFragment.selectLabel(editFragment.getCurrentIndex() + 1);
            updateLabelIndex(editFragment.getCurrentIndex());
        } else if (v == binding.pageAdd) {
            editFragment.addAfterCurrent();
            updateLabelIndex(editFragment.getCurrentIndex());
        } else if (v == binding.pageDelete) {
            // Only the current page is removed, then the index is clamped. For example, removing
            // page 3 of 3 with the editor still reporting index 2 leaves a count of 2, so the
            // counter reads 2/2.
            List<Integer> remove = new ArrayList<>();
            remove.add(editFragment.getCurrentIndex());
            editFragment.removeLabels(remove);
            updateLabelIndex(editFragment.getCurrentIndex());
        } else if (v == binding.s) {
            editFragment.getCurrentLayout().onLabelMoveFinished();
        } else if (v == binding.multiSelect) {
            // Goes through the static setter so the button's look and the editor's multi-select
            // follow the flag together.
            setMultiSelectEnabled(this, !multiSelectEnabled);
        } else if (v == binding.addText) {
            // For each kind, the same number is passed as both int arguments: 0 text, 6 date, 8
            // serial, 9 shape, 10 table.
            labelViewModel.addPaperSticker(0, paperInfo, 0);
        } else if (v == binding.addDate) {
            labelViewModel.addPaperSticker(6, paperInfo, 6);
        } else if (v == binding.addSerial) {
            labelViewModel.addPaperSticker(8, paperInfo, 8);
        } else if (v == binding.addBarcode) {
            // A sample CODE_128 bar code (format index 0) that its panel then edits.
            labelViewModel.addTextSticker(true, 5, 5, "12345678", "0", true);
        } else if (v == binding.addQrCode) {
            // The sample QR code is saved as a PNG first. The sticker is made from that file, with
            // the same sample as its text.
            String path = BitmapUtils.saveAsPng(QrCodeUtils.createQrCodeBitmap("123456"));
            labelViewModel.addQrSticker(path, true, 4, 4, "123456");
        } else if (v == binding.addPicture) {
            // ACTION_GET_CONTENT with an image type lets any app that offers images answer. The
            // result returns under REQUEST_PICTURE.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(intent, REQUEST_PICTURE);
        } else if (v == binding.addMaterial) {
            // null opens the picker for a new material instead of editing an existing one.
            showMaterialPicker(null);
        } else if (v == binding.addShape) {
            labelViewModel.addPaperSticker(9, paperInfo, 9);
        } else if (v == binding.addTable) {
            labelViewModel.addPaperSticker(10, paperInfo, 10);
        } else if (v == binding.addPhoto) {
            Router.build("/app/take_pic").navigation(this, REQUEST_TAKE_PIC);
        } else if (v == binding.addVoice) {
            showRecordingDialog();
        } else if (v == binding.lengthText) {
            showPaperWidthDialog();
        }
    }

    /** Length of continuous paper: automatic or a fixed length, which the label takes. */
    public void showPaperWidthDialog() {
        // Any open panel is closed first so the dialog does not sit over it.
        hideDialogFragment();
        PaperWidthDialog dialog = new PaperWidthDialog(this);
        dialog.setCallback((isAutoWidth, length) -> {
            // setAutoLength writes the length into paperInfo. setCurPaperType then saves that
            // paper and hands it to the editor.
            setAutoLength(length);
            setCurPaperType(paperInfo);
        });
        dialog.show();
    }

    /** Records a voice note; the QR code of its address goes on the label. */
    public void showRecordingDialog() {
        QRRecordingDialog dialog = new QRRecordingDialog(this);
        dialog.setCallback(new RecordingCallback() {
            @Override
            public void onRecordingSaved(String path) {
                // The saved recording's path becomes a QR sticker with empty text.
                labelViewModel.addQrSticker(path, true, 4, 4, "");
            }

            @Override
            public void onShowProgress() {
                showProgress();
            }

            @Override
            public void onDismissProgress() {
                dismissProgress();
            }
        });
        dialog.show();
    }

    public void addNewSticker(ShapeItem sticker) {
        LabelLayout layout = editFragment.getCurrentLayout();
        // With no current page there is nowhere to add, so the sticker is dropped.
        if (layout == null) return;
        // A sticker made without a place goes to the middle of the label.
        float[] translation = sticker.getTranslation();
        // A translation of exactly (0, 0) counts as unplaced. For example, a sticker 60 px wide
        // and 20 px tall on a 200 × 100 label is placed at (70, 40) from the origin.
        if (translation[0] == 0 && translation[1] == 0) {
            BoundsUtils.placeAt(sticker, (layout.getLabelContentWidth() - (int) sticker.getScaledWidth()) / 2,
                    (layout.getLabelContentHeight() - (int) sticker.getScaledHeight()) / 2);
        }
        editFragment.addSticker(sticker, true);
        // Marks the label as changed since the last preview.
        needsRefresh = true;
    }

    // ---------------------------------------------------------------- labels and paper

    /** Fills the pages from saved labels and selects the page that was current. */
    public void recoverLabelList(List<LabelBean> list) {
        labelList = list;
        ArrayList<String> fonts = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LabelBean label = list.get(i);
            // A label saved without paper takes the current paper before it is filled.
            if (label.getPaperBean() == null) label.setPaperBean(paperInfo);
            // fillLabel returns the fonts the label uses. They are gathered across all pages so
            // that loadImages gets them in one call.
            ArrayList<String> labelFonts = editFragment.fillLabel(i, label, false, true);
            if (labelFonts != null) fonts.addAll(labelFonts);
        }
        labelViewModel.loadImages(fonts);
        // The first label's paper sets the continuous-paper length. The list is non-empty here,
        // because the observer returns early on an empty list.
        applyAutoLength(list.get(0));
        showMirrorTip(draftBean);
        delayedSelectSticker();
        updateLabelIndex(currentIndex);
    }

    /** Shows the page that was current once the pages are laid out. */
    public void delayedSelectSticker() {
        // The 100 ms delay lets the pages lay out first. The no-argument Handler binds to the
        // current thread's looper, which is the main one here.
        new Handler().postDelayed(() -> editFragment.selectLabel(currentIndex), 100);
    }

    /** Continuous paper takes its length from the label that was saved. */
    public void applyAutoLength(LabelBean labelBean) {
        PaperInfoBean paper = labelBean.getPaperBean();
        if (paper == null || !PaperUtils.isContinuityType(paper.getType())) return;
        // Rotation decides which print dimension is the length: printH when isRotated0 holds,
        // otherwise printW. The float is truncated to whole mm.
        setAutoLength((int) (PrinterUtils.isRotated0(paper) ? paper.getPrintH() : paper.getPrintW()));
    }

    public void showMirrorTip(DraftBean draftBean) {
        if (draftBean != null && draftBean.isMirror()) {
            ToastUtils2.showToast(getString(R.string.edit_label_mirror_tip));
        }
    }

    /** Length of continuous paper in mm (auto length follows the content). */
    public void setAutoLength(int length) {
        if (paperInfo == null) return;
        // As in the Excel editor, a roll's outer size takes the length with its margins.
        if (PrinterUtils.isRotated0(paperInfo)) {
            paperInfo.setPrintH(length);
            // When startsWithOne accepts the type, the outer size is the length plus both margins.
            // For example, 50 with printY 2 gives 54.
            if (PrinterUtils.startsWithOne(paperInfo.getType())) paperInfo.setHeight(length + 2 * paperInfo.getPrintY());
        } else {
            paperInfo.setPrintW(length);
            if (PrinterUtils.startsWithOne(paperInfo.getType())) paperInfo.setWidth(length + 2 * paperInfo.getPrintX());
        }
        // The header, the stored preview state and the draft all take the new length.
        updatePaperUi(paperInfo);
        PreviewStateStore.updatePaperInfo(paperInfo);
        labelViewModel.applyPaperToDraft(paperInfo);
    }

    public void updatePaperUi(PaperInfoBean paperInfoBean) {
        // Custom paper (flag 1) shows its whole-mm size as width*height, such as 40*30. Other
        // paper shows its name.
        binding.textView17.setText(paperInfoBean.getPaperIsCustom() == 1
                ? (int) paperInfoBean.getWidth() + "*" + (int) paperInfoBean.getHeight()
                : paperInfoBean.getNameLeftTop());
        binding.imageView5.setVisibility(View.VISIBLE);
        // The length control is shown only for continuous paper. Its text uses the same rotation
        // rule as applyAutoLength.
        binding.lengthText.setVisibility(PaperUtils.isContinuityType(paperInfoBean.getType()) ? View.VISIBLE : View.GONE);
        binding.lengthText.setText(getString(R.string.label_length) + " "
                + (int) (PrinterUtils.isRotated0(paperInfoBean) ? paperInfoBean.getPrintH() : paperInfoBean.getPrintW()) + "mm");
    }

    public void updateLabelIndex(int index) {
        // The page count comes from the editor. While the editor reports none, the recovered
        // labelList's size is used.
        int count = editFragment == null ? 0 : editFragment.getLabelCount();
        if (labelList != null && editFragment != null && count == 0) count = labelList.size();
        // Clamps to 0 through count − 1, with a count of 0 treated as one page. For example, index
        // 5 with 3 pages gives 2, and the counter reads 3/3.
        currentIndex = Math.max(0, Math.min(index, Math.max(count - 1, 0)));
        binding.textView13.setText((currentIndex + 1) + "/" + Math.max(count, 1));
        binding.pagePrev.setEnabled(currentIndex > 0);
        binding.pageNext.setEnabled(currentIndex < count - 1);
        binding.imageView3.setEnabled(currentIndex > 0);
        binding.imageView4.setEnabled(currentIndex < count - 1);
        // The arrows show only with more than one page. INVISIBLE keeps their space so the bar
        // does not shift.
        binding.imageView3.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
        binding.imageView4.setVisibility(count > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /** Asks the server for both paper type lists of the printer, when not cached or when forced. */
    public void checkPaperTypeList(boolean force) {
        PaperUtils.PaperType[] types = {PaperUtils.PaperType.CONTINUITY_PAPER, PaperUtils.PaperType.CLEARANCE_PAPER};
        for (PaperUtils.PaperType type : types) {
            // A list is requested only when force is true or no cached list exists for that type
            // value.
            if (force || PaperUtils.getPaperTypeList(type.getValue()) == null) {
                labelViewModel.queryPaperTypes(PrinterUtils.getCurrentDeviceType(), String.valueOf(type.getValue()));
            }
        }
    }

    public void setCurPaperType(PaperInfoBean paperInfoBean) {
        if (paperInfoBean == null) return;
        // The choice is saved first, so later readers of the stored selection, such as the
        // paper-changed handler and the picker result, see it.
        PaperUtils.saveSelectedPaper(paperInfoBean);
        // Continuous paper also records its print width and height in the preview state.
        if (PaperUtils.isContinuityType(paperInfoBean.getType())) {
            PreviewStateStore.setStoredWidth(paperInfoBean.getPrintW());
            PreviewStateStore.setStoredHeight(paperInfoBean.getPrintH());
        }
        // updatePaperInfo's return value becomes the working paper. If it returns null, the paper
        // given here is used.
        paperInfo = PreviewStateStore.updatePaperInfo(paperInfoBean);
        if (paperInfo == null) paperInfo = paperInfoBean;
        labelViewModel.applyPaperToDraft(paperInfo);
        updatePaperUi(paperInfo);
        // editFragment is null before initView adds it. In that case only the stored state and the
        // header change.
        if (editFragment != null) editFragment.changePaper(paperInfo);
    }

    /** The paper of the draft, or the one the printer reports when it can. */
    public void initPaperType() {
        // A null or invalid recognised paper keeps the current paper.
        PaperInfoBean recognized = BitmapHelper.recognizePaper(paperInfo);
        setCurPaperType(recognized != null && PaperUtils.isValidPaper(recognized) ? recognized : paperInfo);
    }

    // ---------------------------------------------------------------- save, preview

    /** Logged in: the server keeps the draft; otherwise the local store. */
    public void saveDraft() {
        hideDialogFragment();
        // refreshAll runs before the bitmap is drawn and the stickers are read.
        editFragment.refreshAll();
        showProgress(getString(R.string.edit_label_saving));
        // Only the current page is drawn as the draft's preview picture.
        Bitmap preview = editFragment.getCurrentLayout().viewBinding.labelView.createPrintBitmap(1, false, false, true);
        // The title comes from the draft or template. A new label gets an empty title.
        labelViewModel.printLabel("0", preview, editFragment.getAllStickers(), true, false,
                draftBean != null ? draftBean.getTitle() : "", false, true);
    }

    /** The preview reads the labels back from a draft whose data is the labels' JSON. */
    public void openPreview() {
        hideDialogFragment();
        editFragment.refreshAll();
        // The JSON round trip copies the view model's draft, so setting the data URL does not
        // alter the draft the view model holds.
        List<LabelBean> labels = labelViewModel.convertToLabels(editFragment.getAllStickers(), false);
        DraftBean draft = JsonUtils.fromJson(JsonUtils.toJson(labelViewModel.getDraft()), DraftBean.class);
        draft.setDataUrl(JsonUtils.toJson(labels));
        Router.build("/app/label_preview")
                .withString("label_data", JsonUtils.toJson(draft))
                .withString("draftType", draftType)
                .withBoolean("isDraft", isDraft)
                .withInt("LabelIndex", editFragment.getCurrentIndex())
                .navigation();
    }

    // ---------------------------------------------------------------- panels

    public void setOperateMargin(int distance) {
        // The cast requires frameLayout4's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.frameLayout4.getLayoutParams();
        lp.bottomMargin = distance;
        binding.frameLayout4.setLayoutParams(lp);
    }

    public void hideDialogFragment() {
        // The keyboard is hidden while the text panel is still showing, before the host closes.
        if (sizeFragment != null && sizeFragment.isVisible()) {
            sizeFragment.hideKeyboard();
        }
        if (functionHost != null) {
            // dismissAllowingStateLoss avoids an IllegalStateException when this runs after the
            // activity has saved its state.
            functionHost.dismissAllowingStateLoss();
            functionHost = null;
        }
        // The panel references are dropped even when there was no host, so the accessors return
        // null afterwards.
        sizeFragment = null;
        layerFragment = null;
        functionDialog = null;
        positionDialog = null;
        if (excelSticker != null) excelSticker.clearSelection();
        binding.n3.setVisibility(View.VISIBLE);
    }

    /** Runs the action once no panel is showing (at once when none is). */
    public void runAfterDismiss(Runnable action) {
        // Stores the action, then runs and clears it at once if no host is open. With a host open,
        // the onDismiss in showFunctionDialog calls this again with the stored action, which runs
        // then.
        pendingAfterDismiss = action;
        if (functionHost == null && pendingAfterDismiss != null) {
            Runnable run = pendingAfterDismiss;
            pendingAfterDismiss = null;
            run.run();
        }
    }

    /**
     * Every panel uses it as its close and progress listener. Closing also refreshes all pages.
     */
    public final ProgressView panelEvents = new ProgressView() {
        @Override
        public void onClickClose() {
            hideDialogFragment();
            editFragment.refreshAll();
        }

        @Override
        public void onShowProgress() {
            showProgress();
        }

        @Override
        public void onDismissProgress() {
            dismissProgress();
        }
    };

    /** Font, size and style of the selected texts. */
    public final callback.FontChangeListener fontStyleListener = new callback.FontChangeListener() {
            @Override
            public void onFontChange(FontBean bean) {
                // A discrete font change counts as final and passes true. Slider moves pass their
                // own touchEnd.
                editFragment.applyFont(bean, true);
            }

            @Override
            public void onFontSeekChange(FontBean bean, boolean touchEnd) {
                editFragment.applyFont(bean, touchEnd);
            }
        };

    /** Position and alignment of the sticker a panel edits. */
    public FragmentHost alignmentFor(ShapeItem sticker) {
        // A new host object per call. It captures the sticker, so position and alignment act on
        // that sticker and not on whatever is selected later.
        return new FragmentHost() {
            @Override
            public void onPosition(StickerPosition position) {
                editFragment.positionSticker(position, sticker);
            }

            @Override
            public void onAlignment(StickerAlignment alignment) {
                editFragment.alignSticker(alignment, sticker);
            }
        };
    }

    public void showFunctionDialog(TabbedSheetFragment fragment) {
        binding.n3.setVisibility(View.GONE);
        fragment.setCloseListener(panelEvents);
        // One host is shared. The first panel creates and shows it, and later panels swap its
        // content without reopening it.
        if (functionHost == null) {
            functionHost = new BottomSheetHostFragment();
            functionHost.setContentFragment(fragment);
            functionHost.setDismissListener(new DismissListener() {
                @Override
                public void onShow(Fragment content, int height) {
                    // The editor's bottom margin matches the panel's height, so the label stays
                    // above the panel.
                    setOperateMargin(height);
                }

                @Override
                public void onDismiss() {
                    setOperateMargin(0);
                    // Clearing functionHost here is what lets runAfterDismiss run the pending
                    // action immediately.
                    functionHost = null;
                    binding.n3.setVisibility(View.VISIBLE);
                    runAfterDismiss(pendingAfterDismiss);
                }
            });
            fragment.setHeightListener(height -> {
                if (functionHost != null) functionHost.setHeight(height);
            });
            // showNow commits synchronously, so the host is showing when this returns.
            functionHost.showNow(getSupportFragmentManager(), "FuncBaseDialog");
        } else {
            fragment.setHeightListener(height -> {
                if (functionHost != null) functionHost.setHeight(height);
            });
            functionHost.setContentFragment(fragment);
            functionHost.showContent(fragment);
        }
    }

    public void showTextPanel(TextSticker sticker) {
        textSticker = sticker;
        FontBean fontBean = BitmapHelper.toFontBean(sticker);
        // Width can be changed unless the paper is continuous with auto width on.
        boolean canChangeWidth = !PaperUtils.isContinuityType(paperInfo.getType()) || !PreviewStateStore.isAutoWidth();
        sizeFragment = TextEditFragment.newInstanceFull(fontBean, sticker.getLayerIndex(), sticker.getRawText(),
                sticker.getExtraText(), sticker.getExtraFormatId(), paperInfo.getType(), false, canChangeWidth,
                sticker.getSerialNumber());
        sizeFragment.setKeyboardListener(this);
        sizeFragment.setPageListener(alignmentFor(sticker));
        sizeFragment.setTextListener((text, rawText, styleId) -> editFragment.applyTextStyle(sticker, text, rawText, styleId));
        sizeFragment.setFontStyleListener(fontStyleListener);
        sizeFragment.setFontSpacingListener((fontName, fontUrl, apply) -> editFragment.updateText(fontName, fontUrl));
        // A serial number's text shows its first number, prefix and suffix as edited.
        sizeFragment.setSerialFormatListener(new listener.PageListener() {
            @Override
            public void onSerialNumberChanged(SerialNumberBean serialNumber) {
                // This sticker takes the serial and refreshes its text at once. serialFor, used by
                // the code panels, only stores the serial.
                sticker.setSerialNumber(serialNumber);
                sticker.updateSerialNumber(0);
                editFragment.refreshView();
            }

            @Override
            public void onModeChanged(int layoutType) {
                changeSerialLayout(sticker, sticker.getSerialNumber(), layoutType);
            }
        });
        showFunctionDialog(sizeFragment);
    }

    public void showDrawablePanel(DrawableStickerView sticker) {
        currentSticker = sticker;
        int layer = sticker.getLayerIndex();
        // Layers 5 and 11 open the bar code panel, 4 and 12 the QR code panel, and every other
        // layer the picture panel.
        if (layer == 5 || layer == 11) {
            positionDialog = BarcodeCreateFragment.newInstance(sticker.getWidth2(), sticker.getHeight(),
                    sticker.getExtraText(), sticker.getExtraType(), sticker.isExtraBoolean(), layer, sticker.getSerialNumber());
            positionDialog.setKeyboardListener(this);
            positionDialog.setPageListener(alignmentFor(sticker));
            positionDialog.setSelectListener(serialFor(sticker));
            // ImageLoader loads the new bar code bitmap into a target, which also receives the
            // content, format index and text flag.
            positionDialog.setResultListener((bitmap, content, formatIndex, showText) ->
                    ImageLoader.loadBitmapInto(bitmap, new BarcodeDrawableTarget(this, content, formatIndex, showText)));
            showFunctionDialog(positionDialog);
        } else if (layer == 4 || layer == 12) {
            // QR code: its text (4) or serial number (12); the panel makes the code's picture.
            SerialNumberFragment fragment = SerialNumberFragment.newInstance(sticker.getExtraText(), layer, sticker.getSerialNumber());
            fragment.setKeyboardListener(this);
            fragment.setPageListener(alignmentFor(sticker));
            // A second setPageListener call with a different listener type, so it carries serial
            // changes alongside position and alignment.
            fragment.setPageListener(serialFor(sticker));
            fragment.setResultListener((path, text) ->
                    ImageLoader.loadScaledBitmapDefault(path, new QrCodeDrawableTarget(this, sticker, path, text)));
            showFunctionDialog(fragment);
        } else {
            PicEditFragment fragment = PicEditFragment.newInstance(sticker.getWidth2(), sticker.getHeight(),
                    sticker.getExtraText(), sticker.getExtraType(), sticker.isExtraBoolean(), sticker.getUrl(),
                    sticker.getFilterPos(), sticker.getImageFilterPos(), sticker.getTextFilterPos(),
                    sticker.getLightSize(), sticker.getContrastSize());
            fragment.setPageListener(alignmentFor(sticker));
            fragment.setFilterListener(new ImageAdjustListener(this));
            // Brightness and contrast are rendered off the main thread, and the result reaches
            // FilterSwapCallback through applyIoToMain.
            fragment.setExtraListener((ExtraListener) entity -> Observable.just(0).map(integer ->
                    renderAdjustedBitmap(this, sticker.getLightSize(), sticker.getContrastSize())
            ).compose(RxTransformers.applyIoToMain()).subscribe(new FilterSwapCallback(this, entity)));
            fragment.setTextListener(new TextListener() {
                @Override
                public void onRowOneClick() {
                    transform(sticker, StickerTransformation.ROTATE_90_COUNTER_CLOCK_WISE);
                }

                @Override
                public void onRowTwoClick() {
                    transform(sticker, StickerTransformation.ROTATE_90_CLOCK_WISE);
                }

                @Override
                public void onRowThreeClick() {
                    transform(sticker, StickerTransformation.MIRROR);
                }

                @Override
                public void onRowFourClick() {
                    transform(sticker, StickerTransformation.ORIGIN);
                }
            });
            showFunctionDialog(fragment);
        }
    }

    /** The serial of a bar code or QR code serial as its panel edits it, and the panel's layout choice. */
    public listener.PageListener serialFor(DrawableStickerView sticker) {
        return new listener.PageListener() {
            @Override
            public void onSerialNumberChanged(SerialNumberBean serialNumber) {
                sticker.setSerialNumber(serialNumber);
            }

            @Override
            public void onModeChanged(int layoutType) {
                changeSerialLayout(sticker, sticker.getSerialNumber(), layoutType);
            }
        };
    }

    /**
     * The selected serial becomes a serial of the chosen layer (8 text, 11 bar code, 12 QR code) showing its number,
     * made by the add call that places a sticker at a point: the sticker's centre on the printable area (without the
     * label's place on the canvas, which the canvas adds).
     */
    public void changeSerialLayout(ShapeItem sticker, SerialNumberBean serial, int layer) {
        // For example, a centre at (120, 80) with origin (20, 30) gives (100, 50) on the printable
        // area.
        PointF center = sticker.getCenterWithOffset();
        int x = (int) (center.x - BoundsUtils.originX);
        int y = (int) (center.y - BoundsUtils.originY);
        // Both fields must be set before the add call. Its sticker arrives through the observer in
        // setListener, which reads them.
        pendingSerial = serial;
        pendingCenter = center;
        if (layer == 11) {
            labelViewModel.addPrintSticker(true, 11, 11, serial.getStart(), "0", true, x, y);
        } else if (layer == 12) {
            String path = BitmapUtils.saveAsPng(QrCodeUtils.createQrCodeBitmap(serial.getStart()));
            labelViewModel.addImageSticker(path, true, 12, 12, serial.getStart(), x, y);
        } else {
            // Any other layer becomes a text serial.
            labelViewModel.updateSticker(8, x, y);
        }
    }

    public void transform(DrawableStickerView sticker, StickerTransformation type) {
        editFragment.getCurrentLayout().viewBinding.labelView.applyTransformation(sticker, type);
        // Each transformation is recorded in the undo history.
        onStickerEdited(this, sticker);
    }

    public void showShapePanel(ShapeSticker sticker) {
        ShapeEditFragment fragment = ShapeEditFragment.newInstance(sticker.getShapeBean());
        fragment.setPageListener(alignmentFor(sticker));
        fragment.setShapeListener(new ShapeListener() {
            @Override
            public void onShapeChanged(ShapeBean shapeBean) {
                sticker.setShapeBean(shapeBean);
                editFragment.refreshView();
                onStickerEdited(EditLabelActivity.this, sticker);
            }

            @Override
            public void onLineSizeChanged(ShapeBean shapeBean, boolean finished) {
                sticker.setShapeBean(shapeBean);
                editFragment.refreshView();
                // Line-size changes redraw on every move but enter history only when finished, so
                // one drag is one undo step.
                if (finished) onStickerEdited(EditLabelActivity.this, sticker);
            }
        });
        showFunctionDialog(fragment);
    }

    public void showTablePanel(ExcelStickerView sticker) {
        excelSticker = sticker;
        functionDialog = ExcelCellEditFragment.newInstance(sticker.getExcelBean(), true);
        functionDialog.bindExcelEditor(sticker);
        functionDialog.setKeyboardListener(this);
        functionDialog.setPageListener(alignmentFor(sticker));
        functionDialog.setEditCallback((text, rawText, styleId) -> {
            sticker.setSelectedText(text);
            editFragment.refreshView();
        });
        functionDialog.setChangeListener(new listener.ExcelSizeListener() {
            @Override
            public void onLineSizeChanged(int lineSize) {
                sticker.setLineSize(lineSize);
                editFragment.notifyChanged();
                onStickerEdited(EditLabelActivity.this, sticker);
            }

            @Override
            public void onOptionChanged(boolean single, boolean multi, boolean merge, boolean split) {
                // single or multi sets the cell selection mode to multi's value. Merge and split
                // act on the current selection and are recorded in history; mode changes are not.
                if (single || multi) sticker.setSelectMode(multi);
                if (merge) sticker.mergeSelectedCells();
                if (split) sticker.splitCells();
                editFragment.notifyChanged();
                if (merge || split) onStickerEdited(EditLabelActivity.this, sticker);
            }

            @Override
            public void onSizeChanged(int columns, int rows) {
                // A zero or negative count leaves that dimension unchanged.
                if (columns > 0) sticker.setColumnCount(columns);
                if (rows > 0) sticker.setRowCount(rows);
                editFragment.notifyChanged();
                onStickerEdited(EditLabelActivity.this, sticker);
            }
        });
        functionDialog.setFontChangeListener(fontStyleListener);
        functionDialog.setStyleListener((fontName, fontUrl, apply) -> editFragment.updateText(fontName, fontUrl));
        // The sticker is told about the panel before the panel is shown.
        sticker.onDialogShown();
        showFunctionDialog(functionDialog);
    }

    /** Icons and frames from the server: a frame goes round the label, an icon becomes a picture. */
    public void showMaterialPicker(MaterialSticker sticker) {
        materialSticker = sticker;
        // An existing material opens with its picture, key and 7. A new one opens with empty
        // strings and 3.
        MaterialPickerFragment fragment = MaterialPickerFragment.newInstance(
                sticker != null ? sticker.getPicUrl() : "", sticker != null ? sticker.getPicKey() : "",
                sticker != null ? 7 : 3, paperInfo.getType(), sticker == null);
        fragment.setPageListener(alignmentFor(sticker));
        fragment.setMaterialListener((bean, position, tabId) -> {
            // The chosen material goes to the edited material, or else to the label's frame if
            // there is one. With neither, it becomes a new sticker made from its picture URL.
            MaterialSticker frame = materialSticker != null ? materialSticker : editFragment.getFrameSticker();
            if (frame != null || sticker != null) {
                editFragment.applyMaterial(frame, bean, 1f);
            } else {
                labelViewModel.addBarcodeSticker(bean.getResDto().getResUrl().getPic(), bean.getId(), tabId, true, 3, 3, "");
            }
        });
        showFunctionDialog(fragment);
    }

    public void showMultiPanel(ArrayList<ShapeItem> stickers) {
        // The panel type is the layer of the first text or table sticker, or 3 when there is none.
        // The font comes from the first text sticker, or a default FontBean.
        int type = 3;
        for (ShapeItem item : stickers) {
            if (item instanceof TextSticker || item instanceof ExcelStickerView) {
                type = item.getLayerIndex();
                break;
            }
        }
        FontBean fontBean = new FontBean();
        for (ShapeItem item : stickers) {
            if (item instanceof TextSticker) {
                fontBean = BitmapHelper.toFontBean((TextSticker) item);
                break;
            }
        }
        layerFragment = FontEditFragment.newInstance(fontBean, type);
        layerFragment.setFontStyleListener(fontStyleListener);
        layerFragment.setFontSpacingListener((fontName, fontUrl, apply) -> editFragment.updateText(fontName, fontUrl));
        layerFragment.setPageListener(new FragmentHost() {
            @Override
            public void onPosition(StickerPosition position) {
                // Position and alignment apply to each selected sticker in turn.
                for (ShapeItem item : stickers) editFragment.positionSticker(position, item);
            }

            @Override
            public void onAlignment(StickerAlignment alignment) {
                for (ShapeItem item : stickers) editFragment.alignSticker(alignment, item);
            }
        });
        showFunctionDialog(layerFragment);
    }

    // ---------------------------------------------------------------- accessors for the canvas bridge

    public static DrawableStickerView getCurrentSticker(EditLabelActivity activity) {
        return activity.currentSticker;
    }

    public static TextSticker getTextSticker(EditLabelActivity activity) {
        return activity.textSticker;
    }

    public static MaterialSticker getMaterialSticker(EditLabelActivity activity) {
        return activity.materialSticker;
    }

    public static ExcelStickerView getExcelSticker(EditLabelActivity activity) {
        return activity.excelSticker;
    }

    public static FontEditFragment getLayerFragment(EditLabelActivity activity) {
        return activity.layerFragment;
    }

    public static ExcelCellEditFragment getFunctionDialog(EditLabelActivity activity) {
        return activity.functionDialog;
    }

    public static BarcodeCreateFragment getPositionDialog(EditLabelActivity activity) {
        return activity.positionDialog;
    }

    public static PreviewViewModel getBarcodeGenerator(EditLabelActivity activity) {
        return activity.barcodeGenerator;
    }

    public static TextEditFragment getSizeFragment(EditLabelActivity activity) {
        return activity.sizeFragment;
    }

    public static boolean isSkipDialog(EditLabelActivity activity) {
        return activity.skipDialog;
    }

    public static void setSkipDialog(EditLabelActivity activity, boolean skip) {
        activity.skipDialog = skip;
    }

    public static boolean isSingleStickerMode(EditLabelActivity activity) {
        return activity.singleStickerMode;
    }

    public static void setSingleStickerMode(EditLabelActivity activity, boolean single) {
        activity.singleStickerMode = single;
    }

    public static void setMultiSelectMode(EditLabelActivity activity, boolean multi) {
        activity.multiSelectMode = multi;
    }

    public static boolean isMultiSelectEnabled(EditLabelActivity activity) {
        return activity.multiSelectEnabled;
    }

    public static void setMultiSelectEnabled(EditLabelActivity activity, boolean enabled) {
        activity.multiSelectEnabled = enabled;
        // The button's selected look and the editor's multi-select change together with the flag.
        activity.binding.multiSelect.setSelected(enabled);
        activity.editFragment.setMoreSelection(enabled);
    }

    public static Disposable getProgressDisposable(EditLabelActivity activity) {
        return activity.progressDisposable;
    }

    public static void setProgressDisposable(EditLabelActivity activity, Disposable disposable) {
        activity.progressDisposable = disposable;
    }

    public static Disposable getLabelDisposable(EditLabelActivity activity) {
        return activity.dismissDisposable;
    }

    public static void setDismissDisposable(EditLabelActivity activity, Disposable disposable) {
        activity.dismissDisposable = disposable;
    }

    /** The panel of a sticker by its kind. */
    public static void showStickerDialog(EditLabelActivity activity, ShapeItem sticker) {
        // Types are checked in this order, so a sticker matching several of them gets the first
        // one's panel. A sticker of none of these kinds opens nothing.
        if (sticker instanceof TextSticker) {
            showTextDialog(activity, (TextSticker) sticker);
        } else if (sticker instanceof DrawableStickerView) {
            showDrawableStickerDialog(activity, (DrawableStickerView) sticker);
        } else if (sticker instanceof ShapeSticker) {
            // hideDialogFragment runs first in every case, so showFunctionDialog always builds a
            // fresh host.
            activity.hideDialogFragment();
            activity.showShapePanel((ShapeSticker) sticker);
        } else if (sticker instanceof ExcelStickerView) {
            showExcelDialog(activity, (ExcelStickerView) sticker);
        } else if (sticker instanceof MaterialSticker) {
            showMaterialDialog(activity, (MaterialSticker) sticker);
        }
    }

    public static void showTextDialog(EditLabelActivity activity, TextSticker sticker) {
        activity.hideDialogFragment();
        activity.showTextPanel(sticker);
    }

    public static void showDrawableStickerDialog(EditLabelActivity activity, DrawableStickerView sticker) {
        activity.hideDialogFragment();
        activity.showDrawablePanel(sticker);
    }

    public static void showMaterialDialog(EditLabelActivity activity, MaterialSticker sticker) {
        activity.hideDialogFragment();
        activity.showMaterialPicker(sticker);
    }

    public static void showExcelDialog(EditLabelActivity activity, ExcelStickerView sticker) {
        activity.hideDialogFragment();
        activity.showTablePanel(sticker);
    }

    public static void showMultiSelectDialog(EditLabelActivity activity, ArrayList<ShapeItem> stickers) {
        activity.hideDialogFragment();
        activity.showMultiPanel(stickers);
    }

    /** Undo/redo state and the canvas after a change. */
    public static void refreshLabelStatus(EditLabelActivity activity) {
        activity.needsRefresh = true;
        // The flag is set even when there is no current page.
        if (activity.editFragment.getCurrentLayout() != null) {
            activity.editFragment.getCurrentLayout().refreshLabelView();
        }
    }

    /** The panel follows the selection: nothing selected, no panel. */
    public static void updateDialogState(EditLabelActivity activity) {
        if (activity.editFragment.getCurrentLayout() == null) return;
        ArrayList<ShapeItem> selected = activity.editFragment.getCurrentLayout().getCurrentStickers();
        // If anything is still selected, the panel's state is left as it is.
        if (selected == null || selected.isEmpty()) {
            activity.binding.n3.setVisibility(View.VISIBLE);
        }
    }

    public static void refreshLabelView(EditLabelActivity activity) {
        activity.updateLabelIndex(activity.editFragment.getCurrentIndex());
    }

    public static void onStickerEdited(EditLabelActivity activity, ShapeItem sticker) {
        activity.needsRefresh = true;
        // History entries are named by a fixed prefix followed by the sticker's simple class name.
        activity.editFragment.getCurrentLayout().recordHistory("编辑:" + sticker.getClass().getSimpleName());
    }

    /** The current picture's source with the brightness amount and contrast ratio of the sliders. */
    public static Bitmap adjustBitmap(EditLabelActivity activity, int lightAmount, float contrastRatio) {
        // The source picture is read from the current sticker's URL on each call, so
        // currentSticker must be set.
        return BitmapUtils.adjustContrastBrightness(lightAmount, contrastRatio,
                BitmapUtils.getBitmapFromPath(getCurrentSticker(activity).getUrl()));
    }

    /** The current picture's source with its stored brightness and contrast levels. */
    public static Bitmap renderAdjustedBitmap(EditLabelActivity activity, int lightSize, int contrastSize) {
        // The current layout builds the bitmap from the current sticker's URL and the two stored
        // levels.
        return activity.editFragment.getCurrentLayout().createAdjustedBitmap(lightSize, contrastSize,
                getCurrentSticker(activity).getUrl());
    }

    public static Drawable cropToDrawable(EditLabelActivity activity, Bitmap bitmap, String key) {
        // A null bitmap gives a null drawable.
        return bitmap == null ? null : new BitmapDrawable(activity.getResources(), bitmap);
    }
}
