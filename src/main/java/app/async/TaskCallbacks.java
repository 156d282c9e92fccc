/*
 * Namespace for the TaskListener callback; the private constructor keeps it from being
 * instantiated.
 */
package app.async;

/** Callbacks of a task; WeakTask holds a TaskListener weakly and hands it 0 when it runs. */
public final class TaskCallbacks {
    private TaskCallbacks() {
    }

    public interface TaskListener {
        void update(int value);
    }
}
