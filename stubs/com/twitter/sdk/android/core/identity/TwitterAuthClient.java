// Stand-in for the Twitter Kit's TwitterAuthClient (twitter-core, AAR, not served). The Twitter login screen is not
// rebuilt: authorize answers success at once, for a user made from the platform's name ("Twitter user", its id the
// name's hash).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterAuthToken token = new TwitterAuthToken("twitter-token", "twitter-secret");
        callback.success(new Result<>(new TwitterSession(token, Math.abs((long) "twitter".hashCode()), "Twitter user")));
    }

    /**
     * This is empty here, while in Twitter Kit it passes the login screen's result on to the
     * callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
