// Stand-in for the Doodle library's DoodleOnTouchGestureListener (picture utils, not served) under
// its obfuscated name Pa.c_2: turns the gestures the touch detector (Pa.g_2) sees into work on a
// DoodleView. Outside edit mode a drag draws a stroke; in edit mode a tap selects the stroke under
// it (or unselects it) and a drag moves the selected stroke, and the selection listener (c_3) hears
// of it. Touch does nothing until it is enabled (`v(true)` = setTouchEnabled(true)).
// The tree named it doodle.DoodleController (re-pointed here).
package Pa;

import android.graphics.PointF;

import com.picutils.graffiti.DoodleView;

import Qa.a_2;
import Qa.f_2;

/**
 * Only drags and taps arrive here, so there is no pinch zoom or rotation, which the library's
 * gesture listener also handles through its scale callbacks.
 */
public class c_2 {

    /**
     * ISelectionListener. Each event has both names: onPositionChanged/onItemSelected hand on to
     * `a` (a selected stroke moved to x, y) and `b` (a stroke was selected or unselected).
     */
    public interface c_3 {
        default void onPositionChanged(a_2 doodle, float x, float y) {
            a(doodle, x, y);
        }

        default void onItemSelected(a_2 doodle, f_2 item, boolean selected) {
            b(doodle, item, selected);
        }

        default void a(a_2 doodle, float x, float y) {
        }

        default void b(a_2 doodle, f_2 item, boolean selected) {
        }
    }

    private final DoodleView doodle;
    private final c_3 selectionListener;
    private boolean touchEnabled;
    private f_2 selected;
    private float lastX;
    private float lastY;
    private boolean moving;

    public c_2(DoodleView doodle, c_3 selectionListener) {
        this.doodle = doodle;
        this.selectionListener = selectionListener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** setTouchEnabled. */
    public void v(boolean enabled) {
        setTouchEnabled(enabled);
    }

    // ---- from the touch detector (view coordinates) ----

    void onScrollBegin(float touchX, float touchY) {
        if (!touchEnabled) return;
        float x = doodle.toX(touchX);
        float y = doodle.toY(touchY);
        lastX = x;
        lastY = y;
        if (doodle.isEditMode()) {
            moving = selected != null && selected.contains(x, y);
        } else {
            doodle.startStroke(x, y);
        }
    }

    void onScroll(float touchX, float touchY) {
        if (!touchEnabled) return;
        float x = doodle.toX(touchX);
        float y = doodle.toY(touchY);
        if (doodle.isEditMode()) {
            if (moving) {
                PointF location = selected.getLocation();
                selected.setLocation(location.x + x - lastX, location.y + y - lastY);
                doodle.invalidate();
                if (selectionListener != null) {
                    PointF moved = selected.getLocation();
                    selectionListener.onPositionChanged(doodle, moved.x, moved.y);
                }
            }
        } else {
            doodle.moveStroke(x, y);
        }
        lastX = x;
        lastY = y;
    }

    void onScrollEnd(float touchX, float touchY) {
        if (!touchEnabled) return;
        if (!doodle.isEditMode()) doodle.finishStroke(doodle.toX(touchX), doodle.toY(touchY));
        moving = false;
    }

    void onSingleTap(float touchX, float touchY) {
        if (!touchEnabled || !doodle.isEditMode()) return;
        f_2 item = doodle.findItem(doodle.toX(touchX), doodle.toY(touchY));
        if (selected != null) {
            f_2 previous = selected;
            previous.setSelected(false);
            selected = null;
            if (selectionListener != null) selectionListener.onItemSelected(doodle, previous, false);
            if (previous == item) item = null;
        }
        if (item != null) {
            item.setSelected(true);
            selected = item;
            if (selectionListener != null) selectionListener.onItemSelected(doodle, item, true);
        }
        doodle.invalidate();
    }
}
