/*
 * Cast channel that keeps its pending requests in a synchronized list and can cancel all of them
 * with code 2002.
 */
package cast.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaChannel extends CastChannel {
    public final List<PendingRequest> pendingRequests = Collections.synchronizedList(new ArrayList<>());

    public final List<PendingRequest> getPendingRequests() {
        return this.pendingRequests;
    }

    public final void cancelAll() {
        // Iterating a synchronized list still needs its lock held, or another thread could add a
        // request mid-loop and break the iterator.
        synchronized (this.pendingRequests) {
            for (PendingRequest pendingRequest : this.pendingRequests) {
                pendingRequest.cancel(2002);
            }
        }
    }

    public final void addPendingRequest(PendingRequest pendingRequest) {
        this.pendingRequests.add(pendingRequest);
    }

    public MediaChannel(String namespace, String tag, @androidx.annotation.Nullable String id) {
        super(namespace, "MediaControlChannel", null);
    }
}
