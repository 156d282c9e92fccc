// Stand-in for the Twitter Kit's TwitterAuthConfig (twitter-core, AAR, not served): the consumer key and secret.
package com.twitter.sdk.android.core;

public final class TwitterAuthConfig {
    private final String consumerKey;
    private final String consumerSecret;

    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
        // There is no null check or trimming here, unlike Twitter Kit, which throws
        // IllegalArgumentException on a null key or secret.
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    public String getConsumerSecret() {
        return consumerSecret;
    }
}
