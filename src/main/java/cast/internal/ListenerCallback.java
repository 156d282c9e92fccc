/*
 * Bridges a Cast service callback to the Tasks API. The bundle the service answers with completes
 * completionSource, so whoever waits on its Task gets that bundle.
 */
package cast.internal;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the bundle the Cast service answers a namespace query with.
 */
public final class ListenerCallback extends BundleCallbackStub {
    /**
     * Held together with the source but not read in this class.
     */
    public final CastSessionHandler handler;
    public final TaskCompletionSource<Bundle> completionSource;

    public ListenerCallback(CastSessionHandler handler, TaskCompletionSource<Bundle> completionSource) {
        this.handler = handler;
        this.completionSource = completionSource;
    }

    @Override
    public void onBundleReceived(Bundle bundle) {
        // trySetResult ignores a second answer once the task is complete, where setResult would
        // throw.
        completionSource.trySetResult(bundle);
    }
}
