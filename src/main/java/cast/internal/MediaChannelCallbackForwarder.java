/*
 * Wraps a request listener for a MediaQueueManager: each request event first clears the manager's
 * current request, then goes to the wrapped listener if one is set. Progress events pass straight
 * through without touching the manager.
 */
package cast.internal;

public final class MediaChannelCallbackForwarder implements RequestEventListener {
    public final RequestEventListener delegate;
    public final MediaQueueManager owner;

    public MediaChannelCallbackForwarder(MediaQueueManager mediaQueueManager, RequestEventListener requestEventListener) {
        this.owner = mediaQueueManager;
        this.delegate = requestEventListener;
    }

    @Override // cast.internal.RequestEventListener
    public final void onRequestEvent(String name, long requestId, int status, @androidx.annotation.Nullable Object data, long firstValue, long secondValue) {
        // Clearing happens before the delegate check, so the manager is reset on every request
        // event even when no delegate is set.
        MediaQueueManager.setCurrentRequest(this.owner, null);
        RequestEventListener requestEventListener = this.delegate;
        if (requestEventListener != null) {
            requestEventListener.onRequestEvent(name, requestId, status, data, firstValue, secondValue);
        }
    }

    @Override // cast.internal.RequestEventListener
    public final void onRequestProgress(String name, long requestId, long firstValue, long secondValue) {
        RequestEventListener requestEventListener = this.delegate;
        if (requestEventListener != null) {
            requestEventListener.onRequestProgress(name, requestId, firstValue, secondValue);
        }
    }
}
