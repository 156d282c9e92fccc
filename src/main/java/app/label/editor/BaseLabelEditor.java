/*
 * Holds the ordered list of label pages and the page being edited, passing sticker, text, font and
 * alignment edits on to the current page and turning pages into bitmaps for preview, print and
 * row-data export. Subclasses decide which page getCurrentLayout returns. Exports are posted
 * through a Handler, and each page renders asynchronously. Results gather in a shared map keyed by
 * page and copy until every expected bitmap has arrived, and grouped lists then go to a callback,
 * with the sticker corner points from collectStickerPoints passed along for each page. The
 * listener and callback fields must be set before an export or page change reaches them.
 */
package app.label.editor;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import callback.BitmapsCallback;
import callback.EventTracker;
import callback.LabelEditListener;
import callback.PageListener;

import com.obvenex.app.excel.func.ExcelBitmapCallBack;
import com.obvenex.app.label.LabelLayout;
import com.obvenex.app.label.bean.LabelBitmapBean;
import com.obvenex.app.main.bean.MaterialBean;
import com.obvenex.core.base.BaseFragment;
import com.obvenex.core.widget.Remark;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.type.StickerAlignment;
import com.obvenex.sticker.type.StickerPosition;
import com.obvenex.sticker.view.DrawableStickerView;

import app.barcode.CanvasGeometry;

import helper.BitmapHelper;

import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLabelEditor extends BaseFragment {
    public LabelLayout currentLayout;
    /**
     * Pages in display order; a page's index here is the page number used in export keys and in
     * the results of collectStickerPoints.
     */
    public List<LabelLayout> layouts = new ArrayList<>();
    /**
     * Paper description handed to every render and preview call.
     */
    public PaperInfoBean paperInfo;
    public LabelEditListener stickerListener;
    public PageListener pageListener;
    /**
     * Receives the finished print bitmaps from exportAll; it is read only when the last page of an
     * export finishes rendering.
     */
    public EventTracker exportCallback;
    public ExcelBitmapCallBack excelCallback;

    public abstract LabelLayout getCurrentLayout();

    public void applyMaterial(MaterialSticker frameSticker, MaterialBean materialBean, float density) {
        getCurrentLayout().applyMaterialToFrame(frameSticker, materialBean, density);
    }

    public void renderPreview(ImageView imageView, int i) {
        // Point lists are computed for every page and only the one at index i is used, so i must
        // be a valid index into layouts.
        layouts.get(i).showPrintBitmap(imageView, this.paperInfo, collectStickerPoints().get(i));
    }

    public void applyTextStyle(TextSticker textSticker, String str, String str2, int i) {
        getCurrentLayout().applyTextStyle(textSticker, str, str2, i);
    }

    public void addSticker(ShapeItem sticker, boolean z) {
        getCurrentLayout().selectSticker(sticker, z);
    }

    public void applyFont(FontBean font, boolean z) {
        getCurrentLayout().applyFontToTexts(font, z);
    }

    public void updateText(String typefaceName, String fontPath) {
        getCurrentLayout().applyTypeface(typefaceName, fontPath);
    }

    public void refreshLayout() {
        // new Handler() binds to the calling thread's looper, so the release runs after the
        // current message, and layouts must still be non-empty by then.
        new Handler().post(() -> layouts.get(0).releaseBitmaps());
    }

    public List<LabelLayout> getLayouts() {
        return this.layouts;
    }

    public MaterialSticker getFrameSticker() {
        return getCurrentLayout().getCurrentFrameSticker();
    }

    public ArrayList<ShapeItem> getStickers2() {
        // Unlike the other delegates in this class, this one tolerates a missing current page by
        // returning null.
        return getCurrentLayout() != null ? getCurrentLayout().getCurrentStickers() : null;
    }

    /**
     * Builds one list per page, aligned with layouts by index, holding one float[] for each
     * DrawableStickerView that passes ShapeItem.isEmptyTextType; other stickers are skipped, so a
     * page can yield an empty list.
     */
    public List<List<float[]>> collectStickerPoints() {
        List<List<float[]>> list = new ArrayList<>();
        for (int i = 0; i < this.layouts.size(); i++) {
            ArrayList arrayList = new ArrayList();
            List<ShapeItem> stickers = this.layouts.get(i).getStickers();
            for (int i2 = 0; i2 < stickers.size(); i2++) {
                ShapeItem sticker = stickers.get(i2);
                if (sticker instanceof DrawableStickerView) {
                    DrawableStickerView drawableStickerView = (DrawableStickerView) sticker;
                    if (ShapeItem.isEmptyTextType(drawableStickerView.getStickerType(), drawableStickerView.getTextValue())) {
                        float[] origin = drawableStickerView.getOrigin();
                        float f = origin[0];
                        float f2 = origin[1];
                        // The sticker points are first shifted by minus the sticker's origin, then
                        // offset by its display offset into a copied quad, and finally reordered
                        // by swapCornerPoints.
                        arrayList.add(CanvasGeometry.swapCornerPoints(CanvasGeometry.copyAndOffsetQuad(CanvasGeometry.subtractOffset(drawableStickerView.getPoints(), f, f2), drawableStickerView.getDisplayOffset())));
                    }
                }
            }
            list.add(arrayList);
        }
        return list;
    }

    /**
     * Renders one page for one copy; all calls of one export must share the same result map and
     * total, because only the render that brings the map to total entries builds the output.
     */
    public final void exportBitmaps(boolean withPreview, boolean withPrint, boolean includeFrame, boolean withLabel, int total, HashMap<String, LabelBitmapBean> result, int layoutIndex, int copyIndex, BitmapsCallback callback) {
        this.layouts.get(layoutIndex).renderBitmapsForPrint(this.paperInfo, withPrint, includeFrame, layoutIndex, copyIndex, withPreview, withLabel, collectStickerPoints().get(layoutIndex), (bitmapBean, page, copy) -> {
            // keys are "<layout index>#<copy index>"
            result.put(page + "#" + copy, bitmapBean);
            // With 3 pages and 2 copies, total is 6: keys 0#0 to 2#1 fill the map and the sixth
            // arrival triggers the callback; a repeated key overwrites its entry instead of adding
            // one.
            if (result.size() == total) {
                HashMap<Integer, Bitmap> prints = new HashMap<>();
                HashMap<Integer, HashMap<Integer, Bitmap>> indices = new HashMap<>();
                for (Map.Entry<String, LabelBitmapBean> entry : result.entrySet()) {
                    String[] split = entry.getKey().split("#");
                    LabelBitmapBean value = entry.getValue();
                    // Only copy 0 contributes pre-bitmaps, one per page, while print bitmaps are
                    // grouped first by copy index and then by page index.
                    if (TextUtils.equals("0", split[1])) {
                        prints.put(Integer.parseInt(split[0]), value.getPreBitmap());
                    }
                    if (indices.get(Integer.parseInt(split[1])) == null) {
                        HashMap<Integer, Bitmap> map = new HashMap<>();
                        map.put(Integer.parseInt(split[0]), value.getPrintBitmap());
                        indices.put(Integer.parseInt(split[1]), map);
                    } else {
                        indices.get(Integer.parseInt(split[1])).put(Integer.parseInt(split[0]), value.getPrintBitmap());
                    }
                }
                // BitmapHelper turns the index-keyed maps into lists before the callback receives
                // them.
                callback.onBitmaps(BitmapHelper.toBitmapList(prints), BitmapHelper.toBitmapLists(indices));
            }
        });
    }

    public ShapeItem getStickerAt(int i) {
        return getCurrentLayout().getStickerAt(i);
    }

    public int getStickerCount() {
        return getCurrentLayout().getStickerViewCount();
    }

    public void clearStickers() {
        getCurrentLayout().refreshLabelView();
    }

    public boolean hasSelection() {
        return getCurrentLayout().isLandscape();
    }

    public void alignSticker(StickerAlignment stickerAlignment, ShapeItem shapeItem) {
        getCurrentLayout().setStickerAlignment(stickerAlignment, shapeItem);
    }

    public void invalidateAll() {
        List<LabelLayout> layouts = getLayouts();
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).postInvalidate();
        }
    }

    public void invalidateCurrent() {
        getCurrentLayout().postInvalidate();
    }

    public void positionSticker(StickerPosition stickerPosition, ShapeItem shapeItem) {
        getCurrentLayout().setStickerPosition(stickerPosition, shapeItem);
    }

    /**
     * These four methods read the field directly rather than calling getCurrentLayout, so they
     * throw if no page has been made current yet.
     */
    public void finishCurrent() {
        this.currentLayout.resetStickers();
    }

    public void updateCurrentText(int i, String str) {
        this.currentLayout.setStickerAttribute(i, str);
    }

    public void setCurrentData(String str) {
        this.currentLayout.recordHistory(str);
    }

    public void resetCurrent() {
        this.currentLayout.resetLabelSelection();
    }

    public void undoLast() {
        getCurrentLayout().deselectAllStickers();
    }

    public void replaceSticker(ShapeItem shapeItem) {
        getCurrentLayout().addSticker(shapeItem);
    }

    public void exportRange(List<ArrayList<String>> list, int i, int i2, boolean z) {
        new Handler().post(() -> {
            ArrayList arrayList = new ArrayList();
            // subList's end is exclusive, so i2 counts as inclusive here: i=2 and i2=4 pass rows
            // 2, 3 and 4, and i is handed on as the first row's index.
            List<ArrayList<String>> rows = list.subList(i, i2 + 1);
            // Every row renders through the first page, and BitmapCollector gathers the results
            // for excelCallback.
            this.layouts.get(0).loadPageBitmaps(rows, i, z, new BitmapCollector(this, arrayList, z));
        });
    }

    @Remark(remark = "重要-打印，待整合")
    public void exportAll(boolean withPreview, boolean withPrint, boolean includeFrame, boolean withLabel, int copies) {
        new Handler().post(() -> {
            if (BitmapHelper.hasVariableContent(this.layouts)) {
                // every copy is rendered on its own
                int size = copies * this.layouts.size();
                HashMap<String, LabelBitmapBean> map = new HashMap<>();
                for (int i = 0; i <= copies - 1; i++) {
                    for (int i2 = 0; i2 < this.layouts.size(); i2++) {
                        exportBitmaps(withPreview, withPrint, includeFrame, withLabel, size, map, i2, i, (bitmaps, indexedBitmaps) -> this.exportCallback.onPrintBitmaps(withPreview, withPrint, includeFrame, bitmaps, indexedBitmaps));
                    }
                }
                return;
            }
            // render once and repeat the first copy
            int size2 = this.layouts.size();
            HashMap<String, LabelBitmapBean> map2 = new HashMap<>();
            for (int i3 = 0; i3 < this.layouts.size(); i3++) {
                exportBitmaps(withPreview, withPrint, includeFrame, withLabel, size2, map2, i3, 0, (bitmaps, indexedBitmaps) -> {
                    // The copy-0 list is appended copies-1 times as the same list object, so
                    // copies=3 yields three entries sharing one list; copies of 0 or 1 appends
                    // nothing.
                    ArrayList<Bitmap> list = indexedBitmaps.get(0);
                    for (int i4 = 1; i4 < copies; i4++) {
                        indexedBitmaps.add(list);
                    }
                    this.exportCallback.onPrintBitmaps(withPreview, withPrint, includeFrame, bitmaps, indexedBitmaps);
                });
            }
        });
    }

    public void setExportCallback(EventTracker eventTracker) {
        this.exportCallback = eventTracker;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setExcelCallback(ExcelBitmapCallBack excelBitmapCallBack) {
        this.excelCallback = excelBitmapCallBack;
    }

    public void renderLabelImage(ImageView imageView, ArrayList<String> arrayList, int i, boolean z) {
        // Posted like the exports, and always drawn by the first page.
        new Handler().post(() -> this.layouts.get(0).showLabelPreview(imageView, arrayList, i, this.paperInfo, z));
    }
}
