/*
 * Wraps a request listener for a MediaQueueManager and watches request events for status 2001. On
 * that status it logs the manager's local sequence number and tells the queue listener to resync
 * before forwarding the event; other statuses and all progress updates go straight to the wrapped
 * listener. When no listener is wrapped, nothing happens, not even the resync.
 */
package cast.internal;

public final class SyncCheckingCallbackForwarder implements RequestEventListener {
    public final RequestEventListener delegate;
    public final MediaQueueManager owner;

    public SyncCheckingCallbackForwarder(MediaQueueManager mediaQueueManager, RequestEventListener requestEventListener) {
        this.owner = mediaQueueManager;
        this.delegate = requestEventListener;
    }

    @Override // cast.internal.RequestEventListener
    public final void onRequestEvent(String name, long requestId, int status, @androidx.annotation.Nullable Object data, long firstValue, long secondValue) {
        RequestEventListener requestEventListener = this.delegate;
        if (requestEventListener != null) {
            if (status != 2001) {
                requestEventListener.onRequestEvent(name, requestId, status, data, firstValue, secondValue);
                return;
            }
            // Status 2001: the queue is resynced before the event is forwarded.
            MediaQueueManager mediaQueueManager = this.owner;
            // The sequence number is boxed into a one-element array to fill the single %d in the
            // log format.
            Object[] args = {MediaQueueManager.getLocalSequenceNumber(mediaQueueManager)};
            mediaQueueManager.logger.log("Possibility of local queue out of sync with receiver queue. Refetching sequence number. Current Local Sequence Number = %d", args);
            MediaQueueManager.getQueueListener(this.owner).onQueueResync();
            // The event is forwarded with the same status 2001 only after the resync call, so the
            // delegate sees it after the queue listener has been told.
            requestEventListener.onRequestEvent(name, requestId, 2001, data, firstValue, secondValue);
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
