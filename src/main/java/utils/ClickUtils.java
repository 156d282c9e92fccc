/*
 * Attaches click listeners to several views at once and skips null views. The repeat variant also
 * gives each view a touch listener. It schedules a Runnable that reposts itself on one main-thread
 * Handler when the finger goes down, and removes it on up or cancel.
 */
package utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/** Click listeners for several views at once. */
public class ClickUtils {

    /** Delay before a held view starts repeating, and the interval of the repeats, in ms. */
    public static final long REPEAT_DELAY = 400;
    public static final long REPEAT_INTERVAL = 100;

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * A tap clicks once; holding the view clicks again every REPEAT_INTERVAL ms after
     * REPEAT_DELAY ms, until it is let go.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setOnRepeatClickListeners(View.OnClickListener listener, View... views) {
        // One handler serves every view in the call; each view gets its own Runnable, so removing
        // one leaves the others running.
        Handler handler = new Handler(Looper.getMainLooper());
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(listener);
            Runnable repeat = new Runnable() {
                @Override
                public void run() {
                    listener.onClick(view);
                    // Reposting itself keeps the repeats going until removeCallbacks cancels them.
                    handler.postDelayed(this, REPEAT_INTERVAL);
                }
            };
            view.setOnTouchListener((v, event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.postDelayed(repeat, REPEAT_DELAY);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(repeat);
                        break;
                    default:
                        break;
                }
                // Returning false lets the view handle the touch as usual, so its normal click
                // still fires on release. Example of a 700 ms hold: repeats at 400, 500 and 600
                // ms, then the usual click on release.
                return false;
            });
        }
    }
}
