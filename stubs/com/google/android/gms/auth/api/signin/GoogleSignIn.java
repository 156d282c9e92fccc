// Stand-in for Play services' GoogleSignIn (play-services-auth, AAR, not served). The sign-in screen is not
// rebuilt: a result that came back with data gives an account made from the platform's name ("google-user"),
// one without data (the user backed out) a failed Task whose ApiException has status 16 (cancelled).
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
        // Only null is checked, so any non-null intent gives success. Play services reads the
        // sign-in status and account from the intent's extras.
        if (data == null) {
            source.setException(new ApiException(new Status(STATUS_CANCELLED, "Google sign-in was cancelled")));
        } else {
            source.setResult(new GoogleSignInAccount("google-user", "google-token", "Google user"));
        }
        return source.getTask();
    }
}
