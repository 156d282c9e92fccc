// Stand-in for the Facebook SDK's LoginManager (AAR, not served). The Facebook login screen is not rebuilt: logIn
// signs in at once as a user made from the platform's name (id "facebook-user") and answers the callback registered
// on the manager with onSuccess.
package com.facebook.login;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.Collection;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (callbackManager instanceof CallbackManager.Impl) {
            ((CallbackManager.Impl) callbackManager).callback = callback;
        }
    }

    /** activityResultRegistryOwner: the androidx ActivityResultRegistryOwner the login would report to. */
    public void logIn(Object activityResultRegistryOwner, CallbackManager callbackManager,
            Collection<String> permissions) {
        @SuppressWarnings("unchecked")
        FacebookCallback<LoginResult> callback = callbackManager instanceof CallbackManager.Impl
                ? (FacebookCallback<LoginResult>) ((CallbackManager.Impl) callbackManager).callback : null;
        // No login screen opens and the permissions are ignored. Success is reported at once on
        // the calling thread with a token that never expires, where the SDK answers later through
        // the activity result.
        AccessToken token = new AccessToken("facebook-token", "facebook-user", Long.MAX_VALUE);
        AccessToken.current = token;
        Profile.current = new Profile("Facebook user");
        if (callback != null) {
            callback.onSuccess(new LoginResult(token));
        }
    }
}
