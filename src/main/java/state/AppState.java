/*
 * Holds a reset to run once the privacy terms are agreed: resetState sets HeaderInterceptor's
 * static appUserAgent back to null.
 */
package state;

import app.http.interceptor.HeaderInterceptor;

/**
 * State built before the user agreed to the privacy terms. Resetting it drops the cached user
 * agent, so the next request carries the network details the agreement allows.
 */
public class AppState {

    public static void resetState() {
        HeaderInterceptor.appUserAgent = null;
    }
}
