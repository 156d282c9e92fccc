/*
 * Runnable holding its TaskListener only weakly, so a pending task never keeps the listener alive;
 * run calls update(0) only while the listener is still reachable.
 */
package app.async;

import java.lang.ref.WeakReference;

public final class WeakTask implements Runnable {
    public final WeakReference<TaskCallbacks.TaskListener> reference;

    public WeakTask(WeakReference<TaskCallbacks.TaskListener> weakReference) {
        this.reference = weakReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TaskCallbacks.TaskListener listener = this.reference.get();
        if (listener != null) {
            listener.update(0);
        }
    }
}
