// Stand-in for the Facebook SDK's LoginManager (AAR, not served). Facebook login is not available here: logIn answers
// the callback registered on the manager with onCancel.
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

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
        FacebookCallback<?> callback = callbackManager instanceof CallbackManager.Impl
                ? ((CallbackManager.Impl) callbackManager).callback : null;
        if (callback != null) {
            callback.onCancel();
        }
    }
}
