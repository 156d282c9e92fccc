// Stand-in for the Twitter Kit's TwitterAuthClient (twitter-core, AAR, not served). Twitter login is not available
// here: authorize answers failure at once.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter login is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
