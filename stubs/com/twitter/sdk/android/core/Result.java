// Stand-in for the Twitter Kit's Result (twitter-core, AAR, not served): the data of a successful call.
package com.twitter.sdk.android.core;

/**
 * Unlike Twitter Kit's Result, this stub carries no Retrofit response.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
