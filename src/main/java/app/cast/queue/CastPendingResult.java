/*
 * Base for an operation on a CastChannel whose outcome arrives as a pending result. A subclass
 * implements execute(). runOperation tells the channel's listeners that an operation is starting,
 * unless suppressCallbacks is set. It then runs execute() under the channel lock, and a thrown
 * zzao becomes a result with status code 2100.
 */
package app.cast.queue;

import cast.internal.RequestEventListener;

import com.google.android.gms.cast.internal.zzao;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

@androidx.annotation.Keep
public abstract class CastPendingResult extends BasePendingResult {

    public RequestEventListener callback;
    public final CastChannel client;
    public final boolean suppressCallbacks;

    public CastPendingResult(final CastChannel client, final boolean suppressCallbacks) {
        // The base result is built without a GoogleApiClient; the channel it works on is kept in
        // client instead.
        super((GoogleApiClient) null);

        this.client = client;
        this.suppressCallbacks = suppressCallbacks;


    }

    @Override
    public final Result createFailedResult(final Status status) {
        return new StatusOnlyResult(this, status);
    }

    /**
     * Creates the PendingRequestListener on first use and returns that same instance on every
     * later call.
     */
    public final RequestEventListener getCallback() {
        if (this.callback == null) {
            this.callback = new PendingRequestListener(this);
        }

        return this.callback;
    }

    public final void runOperation() {
        if (!this.suppressCallbacks) {
            for (final CastChannel.MediaListener mediaListener : CastChannel.getMediaListeners(this.client)) {
                mediaListener.onOperationStart();
            }

            for (final CastChannel.CastChannelListener castChannelListener : CastChannel.getChannelListeners(this.client)) {
                castChannelListener.onOperationStart();
            }
        }

        try {
            // Holding the channel's lock keeps execute() from overlapping any other code that
            // synchronizes on the same lock object.
            synchronized (CastChannel.getLock(this.client)) {
                this.execute();
            }
        } catch (final zzao cast$Exception) {

            final Status status = new Status(2100);
            this.setResult(new StatusOnlyResult(this, status));
        }
    }

    abstract public void execute() throws zzao;
}
