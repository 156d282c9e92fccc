/*
 * Manages label pages inside the overlay frame of its inflated view, showing one page at a time
 * and keeping currentIndex, the current page and the page listener in step as pages are added,
 * inserted, copied, selected or removed. Each new page is configured so that operating on it makes
 * it current and disables the rest. New pages also take the paper, orientation and icon settings
 * and the mode flags stored here. Paper info and the inflated binding must exist before pages are
 * created or shown, since configuration and display read them. The trailing methods are
 * alternative names that delegate to the ones above.
 */
package app.label.editor;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import callback.LabelEditListener;

import com.obvenex.app.label.LabelLayout;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.paper.bean.DefaultTextsBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import app.binding3.FrameStackBinding;

import factory.TextStickerFactory;

import app.barcode.CanvasGeometry;

import helper.BitmapHelper;

import preview.PreviewStateStore;

import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import app.support.MmkvStorage;

import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.obvenex.app.R;

public class LabelEditor extends BaseLabelEditor {
    /**
     * Position of the shown page in layouts; removeLabels and the operation listener recompute it
     * from currentLayout.
     */
    public int currentIndex = 0;
    /**
     * dense and compact reach existing pages through enableDense and enableCompact, and pages
     * created by insertLabelAt.
     */
    public boolean dense = false;
    public boolean compact;
    public boolean unusedFlag;
    /**
     * Read from storage in applyPaperInfo and passed to attachLabelView for each configured page.
     */
    public boolean landscape;
    public boolean textTopIcon;
    public boolean textWidthIcon;
    public FrameStackBinding binding;

    @Override
    public LabelLayout getCurrentLayout() {
        // With no current page, this shows page 0 and reports index 0 but does not assign
        // currentLayout, which only insertLabelAt, insertLabel, removeLabels and the page
        // operation listener set; with no pages it returns null.
        if (currentLayout == null && layouts.size() > 0) {
            showLayout(layouts.get(0));
            currentIndex = 0;
            if (pageListener != null) {
                pageListener.onPageChanged(0, layouts.size());
            }
        }
        return currentLayout;
    }

    public void selectLayoutAt(int i) {
        // Out-of-range indices are ignored; like the lazy path above, this shows the page and
        // updates currentIndex without assigning currentLayout.
        if (layouts.size() > i) {
            showLayout(layouts.get(i));
            currentIndex = i;
            if (pageListener != null) {
                pageListener.onPageChanged(i, layouts.size());
            }
        }
    }

    public final void showLayout(LabelLayout labelLayout) {
        // In compact mode the overlay keeps its content and every page's selection is cleared,
        // instead of the shown page being swapped.
        if (compact) {
            refreshAll();
        } else {
            binding.overlayFrame.removeAllViews();
            binding.overlayFrame.addView(labelLayout);
            labelLayout.enableLabel();
            labelLayout.redrawSelection();
        }
    }

    public void addLabel() {
        insertLabelAt(-1);
    }

    public void insertLabelAt(int i) {
        LabelLayout layout = new LabelLayout(requireActivity());
        if (compact) {
            layout.lockLabel();
        }
        if (dense) {
            layout.setPreviewMode();
        }
        configureLayout(layout);
        currentLayout = layout;
        layout.redrawSelection();
        // -1 appends; any other value inserts at i and shifts later pages up by one.
        if (i == -1) {
            layouts.add(layout);
            currentIndex = layouts.size() - 1;
        } else {
            layouts.add(i, layout);
            currentIndex = i;
        }
        showLayout(layout);
        if (pageListener != null) {
            pageListener.onPageChanged(currentIndex, layouts.size());
        }
    }

    public final void configureLayout(LabelLayout labelLayout) {
        // When a page reports an operation, it becomes current, every other page is disabled, and
        // stickerListener is told the previous and the new page.
        labelLayout.setOnLabelOperationListener(layout -> {
            LabelLayout labelLayout1 = currentLayout;
            currentLayout = layout;
            currentIndex = layouts.indexOf(layout);
            for (int i = 0; i < layouts.size(); i++) {
                if (currentIndex != i) {
                    layouts.get(i).disableLabel();
                }
            }
            if (stickerListener != null) {
                LabelEditor.this.stickerListener.onSelectedLabel(labelLayout1, layout);
            }
        });
        if (stickerListener != null) {
            labelLayout.setStickerOperationListener(stickerListener);
        }
        // Without paper info the page gets no label view, background or icon settings, so
        // applyPaperInfo has to come before page creation.
        if (paperInfo != null) {
            labelLayout.attachLabelView(landscape, paperInfo);
            labelLayout.loadBackgroundImage();
            labelLayout.setTextTopIcon(textTopIcon);
            labelLayout.setTextWidthIcon(textWidthIcon);
        }
    }

    public void selectLabel(int i) {
        LabelLayout labelLayout = null;
        // Pages other than i finish any move and are disabled; if i matches no page, all pages end
        // up disabled, nothing is shown and no page change is reported.
        for (int i2 = 0; i2 < layouts.size(); i2++) {
            LabelLayout labelLayout2 = layouts.get(i2);
            if (i == i2) {
                labelLayout = labelLayout2;
            } else {
                labelLayout2.onLabelMoveFinished();
                labelLayout2.disableLabel();
            }
        }
        if (labelLayout != null) {
            binding.overlayFrame.removeAllViews();
            binding.overlayFrame.addView(labelLayout);
            labelLayout.onLabelMoveFinished();
            labelLayout.enableLabel();
            labelLayout.redrawSelection();
            currentIndex = i;
            if (pageListener != null) {
                pageListener.onPageChanged(i, layouts.size());
            }
        }
    }

    public void addAfterCurrent() {
        LabelLayout currentLayout = getCurrentLayout();
        // At 30 pages nothing is inserted and the limit toast is shown instead.
        if (layouts.size() >= 30) {
            // string resource: too many labels
            ToastUtils2.show(R.string.label_limit_reached);
        } else {
            // The current page's stickers are copied into a bean and inserted right after it, so a
            // page at index 2 yields a copy at 3; insertLabel ignores position 0, which arises
            // when the current page is not in the list.
            insertLabel(layouts.indexOf(currentLayout) + 1, BitmapHelper.toLabelBean(currentLayout.getStickers(), false, true));
        }
        LabelEditListener listener = this.stickerListener;
        if (listener != null) {
            listener.onLabelAdded(currentLayout);
        }
    }

    public void enableDense() {
        this.dense = true;
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setPreviewMode();
        }
    }

    public void enableCompact() {
        this.compact = true;
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).lockLabel();
        }
    }

    public void resetLabels(boolean z) {
        layouts.clear();
        binding.overlayFrame.removeAllViews();
        addLabel();
        if (layouts.size() == 1 && z) {
            addDefaultStickers();
        }
    }

    public void addDefaultStickers() {
        ArrayList<DefaultTextsBean> defaultTextsArr = paperInfo.getDefaultTextsArr();
        // Without default texts, or when PaperUtils.isContinuityType accepts the paper type, one
        // text sticker is centred on the first page's content area with its full width: a 400x200
        // area gives centre 200,100 and maximum width 400.
        if (defaultTextsArr == null || defaultTextsArr.size() <= 0 || PaperUtils.isContinuityType(paperInfo.getType())) {
            int labelContentWidth = getFirstLayout().getLabelContentWidth();
            int labelContentHeight = getFirstLayout().getLabelContentHeight();
            addSticker(TextStickerFactory.create(paperInfo, labelContentWidth / 2, labelContentHeight / 2, labelContentWidth), false);
            return;
        }
        HashMap<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < defaultTextsArr.size(); i++) {
            DefaultTextsBean defaultTextsBean = defaultTextsArr.get(i);
            // Default text positions and widths come in dots and are converted to display pixels.
            int centerX = PaperUtils.dotsToDisplayPixels(defaultTextsBean.getCenterX());
            int centerY = PaperUtils.dotsToDisplayPixels(defaultTextsBean.getCenterY());
            int maxWidth = PaperUtils.dotsToDisplayPixels(defaultTextsBean.getMaxWidth());
            TextSticker textSticker = TextStickerFactory.create(paperInfo, centerX, centerY, maxWidth);
            if (!TextUtils.isEmpty(defaultTextsBean.getGroup())) {
                textSticker.setExcelKey(defaultTextsBean.getGroup());
                // only the first sticker of a group gets the flag
                if (map.get(defaultTextsBean.getGroup()) == null ? true : !map.get(defaultTextsBean.getGroup()).booleanValue()) {
                    map.put(defaultTextsBean.getGroup(), true);
                    textSticker.setExcelFlag(true);
                } else {
                    textSticker.setExcelFlag(false);
                }
                // Only grouped texts receive the excel key, the flag and a rotation by their text
                // angle; ungrouped ones are added unrotated.
                CanvasGeometry.rotateAroundCenter(textSticker, Integer.valueOf(defaultTextsBean.getTextAngle()).intValue());
            }
            // Each sticker goes to the current page through addSticker.
            addSticker(textSticker, false);
        }
    }

    public void refreshAll() {
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).clearSelection();
        }
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    public int getLabelCount() {
        return layouts.size();
    }

    @Override
    public View createContentView() {
        // binding stays null until this runs, and showLayout, selectLabel, resetLabels,
        // clearLabels and removeLabels all dereference it.
        FrameStackBinding inflated = FrameStackBinding.inflate(getLayoutInflater());
        this.binding = inflated;
        return inflated.getRoot();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public void initView() {
    }

    public LabelLayout getFirstLayout() {
        if (layouts.size() > 0) {
            return layouts.get(0);
        }
        return null;
    }

    public List<LabelBean> getLabelBeans() {
        List<LabelBean> list = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            // The flags differ from the copy in addAfterCurrent, which passes true as the last
            // argument.
            list.add(BitmapHelper.toLabelBean(layouts.get(i).getStickers(), false, false));
        }
        return list;
    }

    public int getPageCount() {
        return layouts.size();
    }

    public List<List<ShapeItem>> getAllStickers() {
        ArrayList<List<ShapeItem>> arrayList = new ArrayList<>();
        for (int i = 0; i < layouts.size(); i++) {
            arrayList.add(layouts.get(i).getStickers());
        }
        return arrayList;
    }

    public void applyPaperInfo(PaperInfoBean paperInfoBean) {
        // Orientation defaults to landscape when nothing is stored; existing pages are not
        // reconfigured here, and only pages configured later read the new value.
        this.landscape = MmkvStorage.getDefault().getBoolean("LABEL_IS_LANDSCAPE", true);
        this.paperInfo = paperInfoBean;
    }

    public ArrayList<String> fillLabel(int i, LabelBean labelBean, Boolean bool, Boolean bool2) {
        // Inserts new pages at position i while there is no index i, then restores the bean into
        // page i and returns its result.
        while (layouts.size() <= i) {
            insertLabelAt(i);
        }
        if (layouts.size() > i) {
            return layouts.get(i).restoreLabel(labelBean, bool, bool2);
        }
        return null;
    }

    public void clearLabels() {
        layouts.clear();
        binding.overlayFrame.removeAllViews();
    }

    public void removeLabels(List<Integer> list) {
        // With 4 pages and [1, 3], pages 0 and 2 remain in their order; indices beyond the last
        // page simply match nothing.
        if (layouts.size() >= list.size()) {
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < layouts.size(); i++) {
                if (!list.contains(i)) {
                    arrayList.add(layouts.get(i));
                }
            }
            layouts.clear();
            layouts.addAll(arrayList);
            // Removing every page leaves one new blank page in their place.
            if (layouts.size() == 0) {
                addLabel();
            }
            binding.overlayFrame.removeAllViews();
            // If the current page was removed, indexOf gives -1 and the first remaining page
            // becomes current.
            currentIndex = layouts.indexOf(currentLayout);
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            LabelLayout labelLayout = layouts.get(currentIndex);
            currentLayout = labelLayout;
            binding.overlayFrame.addView(labelLayout);
            labelLayout.enableLabel();
            labelLayout.redrawSelection();
            if (pageListener != null) {
                pageListener.onPageChanged(currentIndex, layouts.size());
            }
        }
    }

    public void changePaper(PaperInfoBean paperInfoBean) {
        if (paperInfoBean == null || paperInfo == null) {
            return;
        }
        if (TextUtils.equals(("" + paperInfo.getType()).substring(0, 1), ("" + paperInfoBean.getType()).substring(0, 1))) {
            this.paperInfo = paperInfoBean;
        } else {
            this.paperInfo = paperInfoBean;
        }
        // Every page gets the new paper and reloads its background.
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setPaperInfo(paperInfoBean);
            layouts.get(i).loadBackgroundImage();
        }
    }

    public void onPaperChanged(PaperInfoBean paperInfoBean) {
    }

    public void resetFrame() {
        getCurrentLayout().rotateStickers();
    }

    public void setStickerListener(LabelEditListener listener) {
        this.stickerListener = listener;
        // Pages created later get the listener from configureLayout.
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setStickerOperationListener(listener);
        }
    }

    public void setMoreSelection(boolean z) {
        for (int i = 0; i < layouts.size(); i++) {
            // Multi-selection is switched off on every page except the current one, which gets z.
            if (layouts.get(i) != getCurrentLayout()) {
                layouts.get(i).setMoreSel(false);
            }
        }
        getCurrentLayout().setMoreSel(z);
    }

    public void setTextIcons(boolean z, boolean z2) {
        // Stored so that configureLayout also applies them to pages created later.
        this.textTopIcon = z;
        this.textWidthIcon = z2;
        for (int i = 0; i < layouts.size(); i++) {
            layouts.get(i).setTextTopIcon(z);
            layouts.get(i).setTextWidthIcon(z2);
        }
    }

    @Override
    public void onRelease() {
        if (pageListener != null) {
            pageListener.onPagesReleased();
        }
    }

    public void insertLabel(int i, LabelBean labelBean) {
        // Only positions of 1 or more are accepted, and the print size from the bean's paper is
        // stored in PreviewStateStore before the page is added and restored; unlike insertLabelAt,
        // this does not apply the dense and compact flags.
        if (i >= 1) {
            LabelLayout layout = new LabelLayout(requireActivity());
            configureLayout(layout);
            currentLayout = layout;
            currentIndex = i;
            PreviewStateStore.setPrintWidth(labelBean.getPaperBean().getPrintW());
            PreviewStateStore.setPrintHeight(labelBean.getPaperBean().getPrintH());
            layouts.add(i, layout);
            showLayout(layout);
            if (layouts.size() > i) {
                layouts.get(i).restoreLabel(labelBean, false, true);
            }
            if (pageListener != null) {
                pageListener.onPageChanged(currentIndex, layouts.size());
            }
        }
    }

    // Names the label screens (EditLabelActivity, LabelPreviewActivity) and the canvas callbacks
    // use for the members above: the current page is redrawn, re-measured, or recorded in the
    // undo history under the given description.
    public void refreshView() {
        if (getCurrentLayout() != null) getCurrentLayout().postInvalidate();
    }

    public void notifyChanged() {
        if (getCurrentLayout() != null) getCurrentLayout().refreshLabelView();
    }

    public void showTip(String description) {
        if (getCurrentLayout() != null) getCurrentLayout().recordHistory(description);
    }

    public void generatePreview(boolean forPrint, boolean mirror, boolean rotate, boolean withLabel, int copies) {
        // Arguments pass by position: forPrint arrives as withPreview, mirror as withPrint and
        // rotate as includeFrame.
        exportAll(forPrint, mirror, rotate, withLabel, copies);
    }

    public void setPreviewCallback(callback.EventTracker callback) {
        setExportCallback(callback);
    }

    public List<List<ShapeItem>> getPrintOptions() {
        return getAllStickers();
    }

    public List<List<float[]>> getImagePoints() {
        return collectStickerPoints();
    }

    public LabelLayout getStickerView() {
        return getCurrentLayout();
    }

    public void applyPaper(PaperInfoBean paperInfoBean) {
        changePaper(paperInfoBean);
    }
}
