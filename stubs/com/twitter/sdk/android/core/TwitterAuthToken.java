// Stand-in for the Twitter Kit's TwitterAuthToken (twitter-core, AAR, not served): the user's token and secret.
package com.twitter.sdk.android.core;

public final class TwitterAuthToken {
    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
