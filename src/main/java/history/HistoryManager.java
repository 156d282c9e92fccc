/*
 * Keeps a bounded list of sticker snapshots with matching descriptions, and an index of the step
 * on screen. record stores the snapshot as passed, not copied, while undo and redo return fresh
 * clones, so edits to a returned list never change a stored step. Every record, undo and redo
 * reports to the listener whether undo and redo are possible.
 */
package history;

import app.label.sticker.ShapeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo and redo over snapshots of the sticker list. Each record is one step; undo and redo move
 * between steps and give a copy of the step's stickers. The listener hears every change.
 */
public class HistoryManager {

    public interface HistoryListener {
        void onHistoryChanged(boolean canUndo, boolean canRedo, int count, String desc);
    }

    /** Steps kept at most; the oldest is dropped first. */
    public static final int MAX_STEPS = 50;

    private final HistoryListener listener;
    private final List<ArrayList<ShapeItem>> steps = new ArrayList<>();
    private final List<String> descs = new ArrayList<>();
    /**
     * Starts at -1 before the first record. The first step is the baseline and can't be undone,
     * since undo needs current above 0.
     */
    private int current = -1;

    public HistoryManager(HistoryListener listener) {
        this.listener = listener;
    }

    /** Adds a step after the current one; the steps that could be redone are dropped. */
    public void record(ArrayList<ShapeItem> stickers, String desc) {
        // A record after an undo drops the redoable steps: with steps 0 to 4 and current at 2,
        // steps 3 and 4 go.
        while (steps.size() > current + 1) {
            steps.remove(steps.size() - 1);
            descs.remove(descs.size() - 1);
        }
        steps.add(stickers);
        descs.add(desc);
        // The 51st step drops step 0, and current becomes 49, the last index.
        if (steps.size() > MAX_STEPS) {
            steps.remove(0);
            descs.remove(0);
        }
        current = steps.size() - 1;
        notifyChanged(desc);
    }

    /** The stickers of the step before the current one, or null when there is none. */
    public ArrayList<ShapeItem> undo() {
        if (current <= 0) {
            return null;
        }
        current--;
        // The description reported is that of the step just undone (current + 1), not of the step
        // now shown.
        notifyChanged(descs.get(current + 1));
        return copy(steps.get(current));
    }

    /** The stickers of the step after the current one, or null when there is none. */
    public ArrayList<ShapeItem> redo() {
        if (current >= steps.size() - 1) {
            return null;
        }
        current++;
        notifyChanged(descs.get(current));
        return copy(steps.get(current));
    }

    /** Steps are recorded as they come, so nothing is pending: the history stays as it is. */
    public void cancel() {
    }

    private void notifyChanged(String desc) {
        if (listener != null) {
            listener.onHistoryChanged(current > 0, current < steps.size() - 1, steps.size(), desc);
        }
    }

    private static ArrayList<ShapeItem> copy(ArrayList<ShapeItem> step) {
        ArrayList<ShapeItem> list = new ArrayList<>(step.size());
        for (ShapeItem item : step) {
            list.add(item.clone());
        }
        return list;
    }
}
