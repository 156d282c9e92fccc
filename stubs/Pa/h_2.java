// Stand-in for the Doodle library's IDoodleListener (picture utils, not served) under its
// obfuscated name Pa.h_2. The tree names it twice (doodle.DoodleViewListener, re-pointed here), so
// each event has both names: the DoodleView calls onSaved/onReady/onUndoRedoChanged, whose
// defaults hand on to `a` (saved: the doodle, its bitmap and a callback), `b` (ready) and `c`
// (whether undo and redo are possible).
package Pa;

import android.graphics.Bitmap;

import Qa.a_2;

public interface h_2 {
    default void onSaved(a_2 doodle, Bitmap bitmap, Runnable callback) {
        a(doodle, bitmap, callback);
    }

    default void onReady(a_2 doodle) {
        b(doodle);
    }

    default void onUndoRedoChanged(boolean canUndo, boolean canRedo) {
        c(canUndo, canRedo);
    }

    default void a(a_2 doodle, Bitmap bitmap, Runnable callback) {
    }

    default void b(a_2 doodle) {
    }

    default void c(boolean canUndo, boolean canRedo) {
    }
}
