/*
 * Callback surface from a label layout to its host screen. It covers labels being added, selected,
 * clicked, moved and resized, and stickers being clicked, selected, moved, resized, edited and
 * copied, plus undo history. All methods have defaults, so a host overrides only what it reacts
 * to. onStickerIntercept defaults to false, which lets every sticker action go ahead.
 */
package callback;

import app.label.sticker.ShapeItem;

import com.obvenex.app.label.LabelLayout;

import java.util.ArrayList;

/**
 * What happens to the labels and stickers of the label editor, passed from each LabelLayout to
 * the screen. Every method does nothing unless implemented.
 */
public interface LabelEditListener {

    default void onLabelAdded(LabelLayout layout) {
    }

    /**
     * Carries both the new and the prior selection, so the host can update each of them.
     */
    default void onSelectedLabel(LabelLayout selected, LabelLayout previous) {
    }

    default void onLabelFrameToast(boolean hide) {
    }

    default void onLabelClick() {
    }

    default void onLabelMove(boolean moveEnd) {
    }

    /**
     * autoWidth says whether the length follows the content; length is the label's length.
     */
    default void onLabelAutoLengthChange(boolean autoWidth, int length) {
    }

    default void onTextSizeChange(int textSize) {
    }

    /**
     * action is an int code passed through unchanged. selected is the current selection list.
     */
    default void onStickerClick(int action, ShapeItem sticker, ArrayList<ShapeItem> selected) {
    }

    /** True to stop the sticker action. */
    default boolean onStickerIntercept(int action, ShapeItem sticker, ArrayList<ShapeItem> selected) {
        return false;
    }

    /** A sticker was added; flag tells whether its editor may open. */
    default void onStickerSelected(ShapeItem sticker, Boolean flag) {
    }

    /**
     * Overload without the flag, for callers that say nothing about whether the editor may open.
     */
    default void onStickerSelected(ShapeItem sticker) {
    }

    default void onStickerDeselected(ShapeItem sticker) {
    }

    default void onStickerSelectionChanged(ArrayList<ShapeItem> selected) {
    }

    default void onStickerMoveStart(ShapeItem sticker) {
    }

    default void onStickerMoveFinished(ShapeItem sticker) {
    }

    default void onStickerResized(ShapeItem sticker, int dx, int dy) {
    }

    default void onStickerEdited(ShapeItem sticker) {
    }

    default void onCopySticker(ShapeItem sticker) {
    }

    default void onStickerClearSel() {
    }

    /** The undo history changed. */
    default void onStickerPropertyChanged(boolean canUndo, boolean canRedo, int step, String reason) {
    }

    default void onRefreshRequested() {
    }
}
