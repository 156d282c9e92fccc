/*
 * Forwards the vertical velocity of each fling to a WheelView, ignores horizontal velocity, and
 * returns true so the gesture counts as handled.
 */
package wheel.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obvenex.core.widget.wheel.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelFlingListener(WheelView view) {
        wheelView = view;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }
}
