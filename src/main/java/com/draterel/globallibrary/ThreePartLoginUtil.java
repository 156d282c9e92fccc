/*
 * Runs social sign-in through the Twitter, Facebook and Google SDKs and hands the outcome to a
 * LoginCallback as a map of strings. Each loginWith method checks that the matching app is
 * installed, showing a toast and returning if not, then records the provider in the shared static
 * loginType and starts that provider's flow. The host activity must forward its onActivityResult
 * here, and the forwarded result is routed to the client for the recorded loginType. Google login
 * needs initSdks or initGoogleSignIn to have run first, because googleSignInClient is only
 * assigned there. Every success path fills the same keys: uid and openid both hold the user id,
 * name holds the display name, and access_token and accessToken both hold the token.
 */
package com.draterel.globallibrary;

import io.reactivex.rxjava3.core.Observable;

import S4.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.youth.banner.util.LogUtils;

import app.support.UserUtil;

import toast.ToastUtils2;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class ThreePartLoginUtil {
    /**
     * Created anew for each Twitter login and set back to null when its callback fires;
     * onActivityResult forwards to it while loginType is TWITTER.
     */
    public static TwitterAuthClient twitterAuthClient;
    /**
     * Created lazily by loginWithFacebook and cleared on cancel, on error, or after the profile
     * has been delivered, so the next login builds a fresh one.
     */
    public static CallbackManager callbackManager;
    /**
     * Assigned by initGoogleSignIn; loginWithGoogle launches the intent returned by its g0 method.
     */
    public static b_2 googleSignInClient;
    public static String googleClientId = "YOUR_GOOGLE_CLIENT_ID";
    /**
     * handleGoogleResult ignores any result whose request code differs from this one.
     */
    public static final int REQUEST_CODE_GOOGLE_SIGN_IN = 875;
    /**
     * Holds the provider last started and decides which client gets forwarded activity results; it
     * is never reset after a login finishes.
     */
    public static LoginType loginType;
    /**
     * Only the Google path stores its callback here, because that result comes back through
     * onActivityResult and not through an SDK listener that can capture the callback.
     */
    public static LoginCallback pendingCallback;
    public static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    public static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    public interface LoginCallback {
        void onLoginSuccess(Map<String, String> maps);
    }

    public enum LoginType {
        TWITTER,
        FACEBOOK,
        GOOGLE;
    }

    /**
     * Configures Twitter with the consumer key and secret, initializes the Facebook SDK, then
     * builds the Google client through initGoogleSignIn, which reads the static googleClientId
     * field.
     */
    public static void initSdks(Context context, String googleClientId) {
        TwitterConfig twitterConfig = new TwitterConfig.Builder(context).twitterAuthConfig(new TwitterAuthConfig(TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET)).build();
        Twitter.initialize(twitterConfig);

        FacebookSdk.sdkInitialize(context);
        initGoogleSignIn(context);
    }

    public static void initGoogleSignIn(Context context) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.l).e(googleClientId).c().build();
        googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, gso);
    }

    /**
     * If no login has started, loginType is null and nothing is dispatched; for GOOGLE the request
     * code is filtered in handleGoogleResult.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent intent) {
        if (loginType == LoginType.TWITTER) {
            twitterAuthClient.onActivityResult(requestCode, resultCode, intent);
        } else if (loginType == LoginType.FACEBOOK) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        } else if (loginType == LoginType.GOOGLE) {
            handleGoogleResult(context, requestCode, resultCode, intent);
        }
    }

    public static void loginWithFacebook(Activity context, LoginCallback callback) {
        if (!UserUtil.isFacebookInstalled(context)) {
            ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
            return;
        }

        loginType = LoginType.FACEBOOK;
        // An existing manager from a login still in progress is reused rather than replaced.
        if (callbackManager == null)
            callbackManager = CallbackManager.Factory.create();
        // The listener is registered on the shared LoginManager on every call; a success starts
        // the profile poll, while cancel and error drop the manager without calling the callback.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                onFacebookSuccess(loginResult, callback);
            }

            @Override
            public void onCancel() {
                callbackManager = null;
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("TAG123", "onError");
                callbackManager = null;
            }
        });
        // The activity is cast to ActivityResultRegistryOwner, so a caller whose activity does not
        // implement that interface gets a ClassCastException; only the public_profile permission
        // is requested.
        LoginManager.getInstance().logIn((androidx.activity.result.ActivityResultRegistryOwner) context, callbackManager, Arrays.asList("public_profile"));
    }

    public static void loginWithGoogle(Activity context, LoginCallback callback) {
        if (!UserUtil.isGooglePlayInstalled(context)) {
            ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
            return;
        }

        pendingCallback = callback;
        loginType = LoginType.GOOGLE;
        context.startActivityForResult(googleSignInClient.g0(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    /**
     * resultCode is not checked, because the outcome is read from the intent itself. getResult
     * throws ApiException when sign-in failed or was cancelled, and the catch then leaves
     * pendingCallback uncalled.
     */
    public static void handleGoogleResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Map<String, String> params = new HashMap<>();
                // The same value fills uid and openid, and the same token value fills access_token
                // and accessToken below.
                params.put("uid", String.valueOf(account.c2()));
                params.put("openid", String.valueOf(account.c2()));
                params.put("name", account.getDisplayName());
                params.put("access_token", account.d2());
                params.put("accessToken", account.d2());
                pendingCallback.onLoginSuccess((params));
            } catch (ApiException e) {
            }
        }
    }

    /**
     * Holds the poll subscription so the tick handler can stop it once the profile has arrived.
     */
    public static Disposable profileTimer;

    public static void onFacebookSuccess(LoginResult loginResult, LoginCallback callback) {
        fetchFacebookUser(loginResult, callback);
    }

    // Polls every 200 ms, at most five times, until the Facebook profile is available.
    public static void fetchFacebookUser(LoginResult loginResult, LoginCallback callback) {
        // Profile.getCurrentProfile can still be null right after the login result, so ticks fire
        // at about 200, 400, 600, 800 and 1000 ms; if the profile is still null at the fifth tick
        // the stream completes and the callback is never called. Ticks are observed on the main
        // thread, so the callback runs there.
        profileTimer = Observable.interval(200, TimeUnit.MILLISECONDS)
                .take(5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (Profile.getCurrentProfile() == null) {
                        return;
                    }
                    // Disposing before building the map stops the remaining ticks from delivering
                    // the callback a second time.
                    profileTimer.dispose();
                    final AccessToken accessToken = (loginResult).getAccessToken();
                    // The user id and token come from the login result's access token, while the
                    // name comes from the loaded profile.
                    final String uid = accessToken.getUserId();
                    final String name = Profile.getCurrentProfile().getName();
                    final String accessTokenStr = accessToken.getToken();

                    Map<String, String> params = new HashMap<>();
                    params.put("uid", String.valueOf(uid));
                    params.put("openid", String.valueOf(uid));
                    params.put("name", name);
                    params.put("access_token", accessTokenStr);
                    params.put("accessToken", accessTokenStr);
                    callback.onLoginSuccess(params);

                    callbackManager = null;
                });

    }

    /**
     * Returns false when no current token exists, for example before any Facebook login, or when
     * that token has expired.
     */
    public static boolean isFacebookTokenValid() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    public static void loginWithTwitter(Activity context, LoginCallback callback) {
        if (!UserUtil.isTwitterInstalled(context)) {
            ToastUtils2.show(StringUtils.getString(R.string.txt_none_install));
            return;
        }
        loginType = LoginType.TWITTER;
        // A new client is made for each attempt; on failure the error message is only logged and
        // the callback is not called.
        twitterAuthClient = new TwitterAuthClient();
        twitterAuthClient.authorize(context, new Callback<TwitterSession>() {
            @Override
            public void failure(TwitterException e) {
                LogUtils.d(e.getMessage());
                twitterAuthClient = null;
            }

            @Override
            public void success(Result<TwitterSession> result) {
                final long userId = result.data.getUserId();
                final String name = result.data.getUserName();
                // The numeric user id is turned into a string below, and only the token part of
                // the auth token is passed on.
                final String accessToken = result.data.getAuthToken().token;

                Map<String, String> params = new HashMap<>();
                params.put("uid", String.valueOf(userId));
                params.put("openid", String.valueOf(userId));
                params.put("name", name);
                params.put("access_token", accessToken);
                params.put("accessToken", accessToken);
                callback.onLoginSuccess(params);
                twitterAuthClient = null;
            }
        });
    }
}
