// Stand-in for Play services' BasePendingResult (play-services-base, AAR, not served): holds the result once set;
// createFailedResult makes the result for a failure status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class BasePendingResult {
    private Result result;

    protected BasePendingResult(GoogleApiClient client) {
    }

    public abstract Result createFailedResult(Status status);

    public final void setResult(Result result) {
        this.result = result;
    }

    public final boolean isReady() {
        return result != null;
    }

    /**
     * Returns at once, null if unset, where the library blocks until a result arrives.
     */
    public final Result await() {
        return result;
    }
}
