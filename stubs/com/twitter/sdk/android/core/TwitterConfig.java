// Stand-in for the Twitter Kit's TwitterConfig (twitter-core, AAR, not served).
package com.twitter.sdk.android.core;

import android.content.Context;

public final class TwitterConfig {
    public final Context context;
    public final TwitterAuthConfig twitterAuthConfig;

    TwitterConfig(Context context, TwitterAuthConfig twitterAuthConfig) {
        this.context = context;
        this.twitterAuthConfig = twitterAuthConfig;
    }

    public static final class Builder {
        private final Context context;
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
            // There is no null check, and the context is kept as given, unlike Twitter Kit's
            // Builder.
            this.context = context;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.twitterAuthConfig = authConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(context, twitterAuthConfig);
        }
    }
}
