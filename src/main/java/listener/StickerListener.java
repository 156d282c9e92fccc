/*
 * Callback surface between a LabelView and its host. Because every method has a default body, a
 * host overrides only the events it needs, and a method added here breaks no implementer. Only
 * onStickerAction answers back; the others are notifications.
 */
package listener;

import app.label.sticker.ShapeItem;

import java.util.ArrayList;

/**
 * What happens to the stickers of a LabelView: touches, selection, adding and removing, and the
 * undo history. Every method does nothing unless implemented.
 */
public interface StickerListener {

    default void onLabelClick() {
    }

    /**
     * moveEnd tells the moves of a drag apart from its end.
     */
    default void onLabelMove(boolean moveEnd) {
    }

    default void onLabelAutoLengthChange(boolean horizontal, int length) {
    }

    default void onTextSizeChange(int textSize) {
    }

    default void onStickerClick(int action, ShapeItem sticker, ArrayList<ShapeItem> selected) {
    }

    /** True to stop the action. */
    default boolean onStickerAction(int action, ShapeItem sticker, ArrayList<ShapeItem> selected) {
        return false;
    }

    /** A touch went down on a sticker, or on none (null). */
    default void onStickerTouched(ShapeItem sticker) {
    }

    /** A touch went down on one of the sticker's icons. */
    default void onStickerSelected(ShapeItem sticker) {
    }

    default void onTouchEnd() {
    }

    default void onStickerDrag(ShapeItem sticker, int dx, int dy) {
    }

    default void onStickerMoveFinished(ShapeItem sticker) {
    }

    default void onStickerEdited(ShapeItem sticker) {
    }

    /**
     * flag is a boxed Boolean, so it may arrive as null.
     */
    default void onStickerAdded(ShapeItem sticker, Boolean flag) {
    }

    default void onStickerRemoved() {
    }

    default void onSelectionChanged(ArrayList<ShapeItem> selected) {
    }

    default void onCopySticker(ShapeItem sticker) {
    }

    default void onStickerClearSel() {
    }

    default void onHistoryStateChanged(boolean canUndo, boolean canRedo, int step, String desc) {
    }
}
