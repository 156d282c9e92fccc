// Stand-in for Play services' TaskUtil (obfuscated B_2; play-services-base, AAR, not served): b(status, result, tcs)
// completes the source with the result on success, else with an ApiException of the status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class B_2 {
    private B_2() {
    }

    public static <T> void b(Status status, T result, TaskCompletionSource<T> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            // Always a plain ApiException here, while the library uses a resolvable subclass when
            // the status has a resolution.
            source.setException(new ApiException(status));
        }
    }
}
