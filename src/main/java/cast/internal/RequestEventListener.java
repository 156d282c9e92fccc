/*
 * Listener for request events with a status and optional data, and for request progress updates.
 */
package cast.internal;

public interface RequestEventListener {
    void onRequestEvent(String name, long requestId, int status, @androidx.annotation.Nullable Object data, long firstValue, long secondValue);

    void onRequestProgress(String name, long requestId, long firstValue, long secondValue);
}
