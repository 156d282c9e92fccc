/*
 * Posts through one Handler bound to the main looper; post and postDelayed do the same thing.
 * cancel passes a null token, which removes every pending callback of this handler only, not those
 * of other handlers on the main thread.
 */
package app.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay. cancel() drops every task this queue still holds.
 */
public class TaskQueue {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }

    public void postDelayed(long delayMillis, Runnable task) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
