// Stand-in for the Twitter Kit's Twitter (twitter-core, AAR, not served): keeps the configuration it is started with.
package com.twitter.sdk.android.core;

public final class Twitter {
    private static TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        // This stub only stores the config, while Twitter Kit's initialize also sets up its shared
        // instance.
        config = twitterConfig;
    }
}
