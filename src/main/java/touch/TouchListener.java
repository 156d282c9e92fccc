/*
 * Receives down, move and up touches on a sticker icon, each with the LabelView holding it and the
 * raw MotionEvent.
 */
package touch;

import android.view.MotionEvent;

import com.obvenex.sticker.LabelView;

/** Touches on a sticker's icon, passed with the LabelView that holds the sticker. */
public interface TouchListener {
    void onActionDown(LabelView view, MotionEvent event);

    void onActionMove(LabelView view, MotionEvent event);

    void onActionUp(LabelView view, MotionEvent event);
}
