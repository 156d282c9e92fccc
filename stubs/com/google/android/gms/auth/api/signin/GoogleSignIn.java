// Stand-in for Play services' GoogleSignIn (play-services-auth, AAR, not served). Google sign-in is not available
// here: the result of any sign-in intent is a failed Task whose ApiException has status 16 (cancelled).
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import S4.b_2;

public final class GoogleSignIn {
    public static final int STATUS_CANCELLED = 16;

    private GoogleSignIn() {
    }

    public static b_2 getClient(Context context, GoogleSignInOptions options) {
        return new b_2(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(STATUS_CANCELLED, "Google sign-in is not available")));
        return source.getTask();
    }
}
