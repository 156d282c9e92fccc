/*
 * Holds the label draft being edited and printed, and passes editor, paper and print work to
 * helper objects that report back through the MutableLiveData fields the screens observe. Printing
 * starts in buildPrintConfigs: it first checks the printer state, then uploads every sticker
 * through printWithCallback, and only when that upload completes does printLabel save the draft on
 * the UI thread. It then logs analytics events and expands one base PrintConfig into one config
 * per label bitmap, marking the first and last. The draft field is shared state: loadDraft and
 * setDraft replace it, while printLabel and applyPaperToDraft write into it.
 */
package app.label;

import io.reactivex.rxjava3.core.Observable;

import app.label.sticker.ShapeItem;

import Xb.e_2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.core.function.http.response.CoreCallBackValue;
import com.obvenex.paper.bean.DraftPaperInfoBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.sticker.view.DrawableStickerView;

import app.support.MmkvStorage;

import tracking.EventTracker;

import app.label.print.DraftSaver;

import repository.LabelEditorHelper;
import repository.PrinterReporter;

import repository.PaperRepository;

import helper.BitmapHelper;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class LabelPrintViewModel extends ViewModel {

    /**
     * Starts as an empty bean; printLabel and applyPaperToDraft modify whatever instance is
     * current, so a bean handed to setDraft or loadDraft is changed in place.
     */
    public DraftBean draft = new DraftBean();
    public LabelEditorHelper labelService = new LabelEditorHelper();
    public PaperRepository paperService = new PaperRepository();
    public DraftSaver printService = new DraftSaver();
    public PrinterReporter printerHelper = new PrinterReporter();

    /**
     * Target for editor stickers from addSticker, addPaperSticker, addTextSticker,
     * addBarcodeSticker and addQrSticker; printStickersData instead receives the results of
     * addPrintSticker, updateSticker and addImageSticker.
     */
    public MutableLiveData<ShapeItem> stickersData = new MutableLiveData<>();
    public MutableLiveData<ShapeItem> printStickersData = new MutableLiveData<>();
    /**
     * Gets false from printWithCallback when the upload fails, and is passed to saveLabelDraft for
     * the save outcome; getDraftResult returns this same object.
     */
    public MutableLiveData<CoreCallBackValue<Boolean>> printResult = new MutableLiveData<>();
    /**
     * Only handed to the save when printLabel is called with isBusy true, so other saves leave it
     * untouched.
     */
    public MutableLiveData<Boolean> processing = new MutableLiveData<>();
    public MutableLiveData<List<LabelBean>> labelList = new MutableLiveData<>();
    public MutableLiveData<CoreCallBackValue> saveResult = new MutableLiveData<>();
    public MutableLiveData<List<PaperInfoBean>> paperList = new MutableLiveData<>();
    public MutableLiveData<List<PaperTypeBean>> paperTypeList = new MutableLiveData<>();

    public void queryPaperInfo(String paperInfoKey) {
        paperService.fetchPaperInfos(paperInfoKey, paperList);
    }

    /**
     * The outer labelBitmaps list holds pages and each inner list holds columns, and
     * config.getImagePointsList() is indexed by column, so it needs at least as many entries as
     * the longest inner list. Returns null when the printer is abnormal, so callers must check for
     * it.
     */
    public List<PrintConfig> buildPrintConfigs(final PrintConfig config, final boolean mirrored, boolean historyDraft, final List<List<ShapeItem>> shapesPerLabel, final Bitmap previewBitmap, final ArrayList<ArrayList<Bitmap>> labelBitmaps) {
        if (PrinterManager.INSTANCE.isAbnormal()) {
            // Reset the printer status on the main thread instead of printing
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> PrinterManager.INSTANCE.updateStatus(false));
            return null;
        }

        // Used here only for the count event; the number of configs comes from labelBitmaps, not
        // from amount.
        final int amount = config.getAmount();

        // Source "1" makes printLabel keep the mirrored flag on the draft; the empty title is
        // stored as is, false keeps the current draft id, and true asks for the draft metadata to
        // be updated. The config list below is built whatever the upload outcome is.
        printWithCallback(shapesPerLabel, () -> printLabel("1", previewBitmap, shapesPerLabel, false, mirrored, "", false, true));

        // The stored path is logged once and then blanked, so a later print logs PreviewPrintLabel
        // only if the path has been set again.
        final String eventPath = MmkvStorage.getInstance().getString("event_print_path", "");
        if (!TextUtils.isEmpty(eventPath)) {
            EventTracker.logEventWithParam("PreviewPrintLabel", "Path", eventPath);
            MmkvStorage.getInstance().putString("event_print_path", "");
        }
        EventTracker.logEventWithParam("PreviewPrintCount", "Count", amount);

        printerHelper.reportPrinter();

        final List<PrintConfig> result = new ArrayList<>();
        // With 2 pages of 3 bitmaps this yields 6 configs: only (page 0, column 0) is first, and
        // only (page 1, column 2) is last.
        for (int pageIndex = 0; pageIndex < labelBitmaps.size(); pageIndex++) {
            final ArrayList<Bitmap> columnBitmaps = labelBitmaps.get(pageIndex);
            for (int colIdx = 0; colIdx < columnBitmaps.size(); colIdx++) {
                // prepareConfig rewrites the shared config on each pass, so every list entry must
                // be the clone it returns, not config itself.
                final PrintConfig perConfig = prepareConfig(config, columnBitmaps.get(colIdx), config.getImagePointsList().get(colIdx));
                perConfig.setFirst(pageIndex == 0 && colIdx == 0);
                perConfig.setLast(pageIndex == labelBitmaps.size() - 1 && colIdx == columnBitmaps.size() - 1);
                result.add(perConfig);
            }
        }

        return result;
    }

    public MutableLiveData<Boolean> getProcessing() {
        return processing;
    }

    public MutableLiveData<List<LabelBean>> getLabelList() {
        return labelList;
    }

    public MutableLiveData<List<PaperTypeBean>> getPaperTypeList() {
        return paperTypeList;
    }

    public MutableLiveData<List<PaperInfoBean>> getPaperList() {
        return paperList;
    }

    public MutableLiveData<CoreCallBackValue> getSaveResult() {
        return saveResult;
    }

    public MutableLiveData<CoreCallBackValue<Boolean>> getPrintResult() {
        return printResult;
    }

    public MutableLiveData<ShapeItem> getStickersData() {
        return stickersData;
    }

    public MutableLiveData<ShapeItem> getPrintStickersData() {
        return printStickersData;
    }

    /**
     * postValue lets this be called off the main thread; observers see only the latest list if
     * several posts happen before it is delivered.
     */
    public void updateLabelList(List<LabelBean> newLabels) {
        labelList.postValue(newLabels);
    }

    public interface PrintCallback {
        void onDone();
    }

    /**
     * Replaces the current draft before labelService fills labelList from it, so printLabel
     * afterwards writes into this bean.
     */
    public void loadDraft(final DraftBean draftToLoad) {
        draft = draftToLoad;
        labelService.loadDraft(draft, labelList);
    }

    /**
     * sourceType decides whether flipPreview reaches the draft, isBusy decides whether progress is
     * reported, and regeneratePreview clears the draft id; the labels sent for saving are rebuilt
     * from shapesPerLabel on every call.
     */
    public void printLabel(String sourceType, Bitmap previewBitmap, List<List<ShapeItem>> shapesPerLabel, boolean isBusy, boolean flipPreview, String draftTitle, boolean regeneratePreview, boolean updateDraftMetadata) {
        MutableLiveData<Boolean> progress = null;
        if (isBusy) {
            progress = processing;
        }

        List<LabelBean> labels = convertToLabels(shapesPerLabel, true);
        // Any source other than "1" forces mirror off, whatever flipPreview says.
        if ("1".equals(sourceType)) {
            draft.setMirror(flipPreview);
        } else {
            draft.setMirror(false);
        }

        draft.setTitle(draftTitle);

        // With the id blanked, saveLabelDraft receives the draft with an empty id instead of the
        // one it was loaded with.
        if (regeneratePreview) {
            draft.setId("");
        }

        // Passes both the newly converted labels and their merge with labelService's current
        // labels; progress is null unless isBusy was true.
        printService.saveLabelDraft(sourceType, previewBitmap, labels, BitmapHelper.mergeLabels(labelService.getLabels(), labels), draft, updateDraftMetadata, printResult, progress);
    }

    public void setDraft(DraftBean draftParam) {
        draft = draftParam;
    }

    public void saveLabels(ArrayList<LabelBean> updatedLabels) {
        labelService.setLabels(updatedLabels);
    }

    public void applyPaperToDraft(PaperInfoBean paper) {
        // A null draft or null paper leaves the draft unchanged; otherwise seven fields of the
        // paper are copied into a new DraftPaperInfoBean that replaces the draft's paper.
        if (draft != null && paper != null) {
            DraftPaperInfoBean draftPaper = new DraftPaperInfoBean(paper.getHeight(), paper.getWidth(), paper.getType(), paper.getColorNum(), paper.getZhTitle(), paper.getPaperIsCustom(), paper.getIsBlackFlag());
            draft.setPaperBean(draftPaper);
        }
    }

    public void printWithCallback(List<List<ShapeItem>> shapesPerLabel, PrintCallback onPrint) {
        // Flattens the per-label lists in order, so labels [[a, b], [c]] upload as [a, b, c]; an
        // empty outer list uploads an empty list.
        List<ShapeItem> allStickers = new ArrayList<>();
        for (int i = 0; i < shapesPerLabel.size(); i++) {
            allStickers.addAll(shapesPerLabel.get(i));
        }
        printService.uploadAllStickers(allStickers, new DraftSaver.UploadCallback() {
            @Override
            public void onComplete() {
                // onDone is moved onto the UI thread because its caller runs printLabel, which
                // writes the shared draft and starts the save.
                ThreadUtils.runOnUiThread(() -> onPrint.onDone());
            }

            @Override
            public void onError(String message) {
                // Failure skips onPrint entirely and posts false for observers of printResult and
                // getDraftResult; the message is passed to e_2.B.
                LabelPrintViewModel.this.getPrintResult().postValue(CoreCallBackValue.create(false));
                e_2.B(message);
            }
        });
    }

    public void savePaper(PaperInfoBean info) {
        DraftPaperInfoBean draftInfo = PaperUtils.toDraftPaperInfo(info);
        paperService.submitPaperInfo(draftInfo);
    }

    public void addSticker(ShapeItem item) {
        labelService.cloneSticker(item, stickersData);
    }

    public void addPaperSticker(int width, PaperInfoBean info, int color) {
        labelService.createDefaultSticker(width, info, color, stickersData);
    }

    public void addTextSticker(boolean bold, int ratio, int color, String fontName, String text, boolean italic) {
        labelService.createImageSticker(DrawableStickerView.DEFAULT_TEXT, DrawableStickerView.DEFAULT_VALUE, bold, ratio, stickersData, color, fontName, text, italic);
    }

    public void addBarcodeSticker(String format, String text, String value, boolean bold, int ratio, int color, String fontName) {
        labelService.createScaledStickerDefault(format, text, value, bold, ratio, stickersData, color, "", fontName);
    }

    public void addQrSticker(String level, boolean bold, int ratio, int color, String text) {
        labelService.createScaledStickerDefault(level, DrawableStickerView.DEFAULT_TEXT, DrawableStickerView.DEFAULT_VALUE, bold, ratio, stickersData, color, text, "");
    }

    public void addPrintSticker(boolean bold, int ratio, int color, String fontName, String text, boolean italic, int offsetX, int offsetY) {
        labelService.createImageStickerAt(DrawableStickerView.DEFAULT_TEXT, DrawableStickerView.DEFAULT_VALUE, bold, ratio, printStickersData, color, fontName, text, italic, offsetX, offsetY);
    }

    public void updateSticker(int start, int increment, int index) {
        labelService.createSerialNumberText(start, printStickersData, increment, index);
    }

    public void addImageSticker(String text, boolean autoScale, int rotation, int offsetX, String fontName, int ratio, int width) {
        labelService.createScaledSticker(text, DrawableStickerView.DEFAULT_TEXT, DrawableStickerView.DEFAULT_VALUE, autoScale, rotation, printStickersData, offsetX, fontName, ratio, width, "");
    }

    public void loadImages(ArrayList<String> imageData) {
        labelService.uploadImages(imageData, saveResult);
    }

    /**
     * Clears config's image points, adds each array in order, sets the bitmap and returns
     * config.clone(). The passed config is modified, so after a loop of calls it holds the values
     * of the last entry.
     */
    public final PrintConfig prepareConfig(PrintConfig config, Bitmap bitmap, List<float[]> points) {
        config.setImagePoints(new float[0]);
        for (int i = 0; i < points.size(); i++) {
            config.addImagePoints(points.get(i));
        }
        config.setPrintBitmap(bitmap);
        return config.clone();
    }

    public DraftBean getDraft() {
        return draft;
    }

    public List<LabelBean> getLabels() {
        return labelService.getLabels();
    }

    /**
     * Produces one LabelBean per inner list in the same order, so an empty input gives an empty
     * list; the flag is passed straight to BitmapHelper.toLabelBean.
     */
    public List<LabelBean> convertToLabels(List<List<ShapeItem>> shapesPerLabel, boolean regeneratePreview) {
        final List<LabelBean> result = new ArrayList<>();
        for (int i = 0; i < shapesPerLabel.size(); i++) {
            final LabelBean label = BitmapHelper.toLabelBean(shapesPerLabel.get(i), regeneratePreview, false);
            result.add(label);
        }
        return result;
    }

    public void queryPaperTypes(String categoryId, String subCategoryId) {
        labelService.loadPaperTypesStub(paperTypeList, categoryId, subCategoryId);
    }

    /**
     * Repeats the whole bitmap row amount times; a null customWidths, or one whose size differs
     * from labelBitmaps, leaves every paper width as in config. Returns null when the printer is
     * abnormal.
     */
    public List<PrintConfig> buildCopyConfigs(PrintConfig config, List<Bitmap> labelBitmaps, @Nullable List<Integer> customWidths) {
        if (PrinterManager.INSTANCE.isAbnormal()) {
            Observable.just(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(integer -> PrinterManager.INSTANCE.updateStatus(false));
            return null;
        }

        final int amount = config.getAmount();
        EventTracker.logEventWithParam("PreviewPrintCount", "Count", amount);

        printerHelper.reportPrinter();

        final List<PrintConfig> result = new ArrayList<>();
        // With amount 2 and 3 bitmaps this yields 6 configs: first at (0, 0) and last at (1, 2);
        // an amount of 0 gives an empty list.
        for (int pageIndex = 0; pageIndex < amount; pageIndex++) {
            for (int colIdx = 0; colIdx < labelBitmaps.size(); colIdx++) {
                // An empty points list makes prepareConfig leave each copy with no image points.
                final PrintConfig perConfig = prepareConfig(config, labelBitmaps.get(colIdx), new ArrayList<>());
                perConfig.setFirst(pageIndex == 0 && colIdx == 0);
                perConfig.setLast(pageIndex == amount - 1 && colIdx == labelBitmaps.size() - 1);
                if (customWidths != null && customWidths.size() == labelBitmaps.size()) {
                    final int width = customWidths.get(colIdx);
                    // as the editors' lengths: the outer size takes the print margins on both sides
                    perConfig.getPaperInfoBean().setWidth(width + 2 * perConfig.getPaperInfoBean().getPrintX());
                    perConfig.getPaperInfoBean().setPrintW(width);
                }
                result.add(perConfig);
            }
        }
        return result;
    }

    // Names the label screens (EditLabelActivity, LabelPreviewActivity, StickerSelectionListener)
    // use for the members above.
    public void copySticker(ShapeItem item) {
        addSticker(item);
    }

    public DraftBean getLabelConfig() {
        return getDraft();
    }

    public void requestPaperTypeList(String deviceType, String paperType) {
        queryPaperTypes(deviceType, paperType);
    }

    /** The result of a draft save; on success it carries "draftLabelList". */
    public MutableLiveData<CoreCallBackValue<Boolean>> getDraftResult() {
        // Returns the same LiveData as printResult, so an observer here also sees the false posted
        // when the sticker upload fails.
        return getPrintResult();
    }

    /**
     * Only replaces the labels held by labelService; the draft and labelList are not touched.
     */
    public void loadDraftLabels(ArrayList<LabelBean> labels) {
        saveLabels(labels);
    }
}
