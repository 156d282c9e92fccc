/*
 * Process-wide static state with no instances. Only the paper is also persisted, under
 * PAPER_INFO_SELECTED. The width and flags live in memory and start at 0 and false in each new
 * process. Several methods are plain aliases, so any of them reads or writes the same field.
 */
package preview;

import app.support.MmkvStorage;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

/**
 * State of the label preview, shared by the paper pickers and the editors: the paper shown, its
 * printable size, whether the length of continuous paper follows the content (auto width), and
 * whether the preview is on.
 */
public class PreviewStateStore {

    /**
     * Null until updatePaperInfo runs; until then getPaperInfo falls back to the paper PaperUtils
     * has selected.
     */
    private static PaperInfoBean paper;
    /**
     * The one value behind setStoredWidth, setPrintWidth, getSavedWidth, getContinuityWidth and
     * getLength.
     */
    private static float storedWidth;
    private static float storedHeight;
    /**
     * Read by isAutoWidth, isAutoWidthEnabled, isWidthAuto, isAutoLength and isPreviewActive;
     * written only by setAutoWidth.
     */
    private static boolean autoWidth;
    private static boolean enabled;
    private static boolean dirty;

    /**
     * Keeps the paper as the one shown, and stores it as the selected paper, whose kind the label canvas reads
     * (LabelLayout.computeAutoWidth) as the pickers store it; returns it.
     */
    public static PaperInfoBean updatePaperInfo(PaperInfoBean paperInfo) {
        paper = paperInfo;
        MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED", paperInfo);
        return paperInfo;
    }

    /** The paper shown, as the editor set it (a roll with the length set); before any, the one selected. */
    public static PaperInfoBean getPaperInfo() {
        // Passing null to updatePaperInfo clears the kept paper, so this falls back again.
        return paper != null ? paper : PaperUtils.getSelectedPaperInfo();
    }

    public static PaperInfoBean update(PaperInfoBean paperInfo) {
        // update and setPaper both go through updatePaperInfo, so they persist the paper too.
        return updatePaperInfo(paperInfo);
    }

    public static void setPaper(PaperInfoBean paperInfo) {
        updatePaperInfo(paperInfo);
    }

    /** Printable width (the length of continuous paper). */
    public static void setStoredWidth(float width) {
        storedWidth = width;
    }

    public static void setStoredHeight(float height) {
        storedHeight = height;
    }

    public static void setPrintWidth(float width) {
        // Alias of setStoredWidth, just as setPrintHeight is of setStoredHeight.
        setStoredWidth(width);
    }

    public static void setPrintHeight(float height) {
        setStoredHeight(height);
    }

    public static float getSavedWidth() {
        return storedWidth;
    }

    public static float getContinuityWidth() {
        return storedWidth;
    }

    public static float getLength() {
        return storedWidth;
    }

    /** The length of continuous paper follows the content. */
    public static void setAutoWidth(boolean auto) {
        autoWidth = auto;
    }

    public static boolean isAutoWidth() {
        return autoWidth;
    }

    public static boolean isAutoWidthEnabled() {
        return autoWidth;
    }

    public static boolean isWidthAuto() {
        return autoWidth;
    }

    public static boolean isAutoLength() {
        return autoWidth;
    }

    /** The preview is on (set when a label is created). */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isPreviewEnabled() {
        return enabled;
    }

    /** The preview is on and the length of continuous paper follows the content. */
    public static boolean isPreviewActive() {
        // Both flags are needed: with the preview on but auto width off, this is false.
        return enabled && autoWidth;
    }

    /** The preview needs redrawing. */
    public static void setDirty(boolean needsRedraw) {
        dirty = needsRedraw;
    }
}
