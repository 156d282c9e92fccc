// Stand-in for the Twitter Kit's Callback (twitter-core, AAR, not served).
package com.twitter.sdk.android.core;

/**
 * Unlike Twitter Kit's Callback, this stub does not implement Retrofit's Callback.
 */
public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
