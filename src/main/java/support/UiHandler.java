/*
 * A Handler bound to the given looper whose messages go to the supplied callback; sendDelayed
 * posts a Runnable there after a delay.
 */
package support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A Handler on the given looper that hands its messages to the callback. */
public class UiHandler extends Handler {

    public UiHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /** Runs the task after delayMillis. */
    public boolean sendDelayed(Runnable task, long delayMillis) {
        // Returns false when the task could not be queued, as when the looper is quitting.
        return postDelayed(task, delayMillis);
    }
}
