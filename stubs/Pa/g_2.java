// Stand-in for the Doodle library's DoodleTouchDetector (picture utils, not served) under its
// obfuscated name Pa.g_2: reads a DoodleView's touches as a tap or a drag (begin, move, end) and
// hands them to the gesture listener (Pa.c_2). The tree named it doodle.DoodleTouchDetector
// (re-pointed here).
package Pa;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class g_2 {

    private final c_2 listener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean scrolling;

    public g_2(Context context, c_2 listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Only the first pointer is read and extra fingers fall to default, so no pinch is detected,
     * unlike the library's detector, which also feeds a ScaleGestureDetector.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                scrolling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!scrolling && Math.hypot(x - downX, y - downY) > touchSlop) {
                    scrolling = true;
                    listener.onScrollBegin(downX, downY);
                }
                if (scrolling) listener.onScroll(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    listener.onScrollEnd(x, y);
                } else {
                    listener.onSingleTap(x, y);
                }
                scrolling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) listener.onScrollEnd(x, y);
                scrolling = false;
                return true;
            default:
                return true;
        }
    }
}
