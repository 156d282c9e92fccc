/*
 * Starts sign-in on one of six platforms and hands the user info map to a Callback. QQ, WeChat and
 * Weibo show progress and then go through PlatformAuth with a platform key. Facebook, Google and
 * Twitter first make sure ThreePartLoginUtil's SDKs are set up, then call its login methods. Every
 * path ends in deliver, and the login* methods are plain aliases. The hosting activity must
 * forward onActivityResult here so that ThreePartLoginUtil receives activity results.
 */
package thirdpart;

import android.app.Activity;
import android.content.Intent;

import com.draterel.globallibrary.ThreePartLoginUtil;

import P2.PlatformAuth;

import java.util.Map;

/**
 * Sign-in with another platform's account. Facebook, Google and Twitter go through
 * ThreePartLoginUtil (its SDKs are set up on first use); QQ, WeChat and Weibo through the share
 * SDK's platform sign-in.
 */
public class ThirdPartLogin {

    /** The platform's user info when sign-in succeeds, and the progress to show meanwhile. */
    public interface Callback {
        void onResult(Map<String, String> userInfo);

        void onShowProgress();

        void onDismissProgress();
    }

    /**
     * Adds nothing to Callback; the login* methods take it and pass it on unchanged.
     */
    public interface LoginCallback extends Callback {
    }

    public static void qq(Activity activity, Callback callback) {
        platform(activity, "qq", callback);
    }

    public static void weixin(Activity activity, Callback callback) {
        platform(activity, "weixin", callback);
    }

    public static void sina(Activity activity, Callback callback) {
        platform(activity, "sina", callback);
    }

    public static void facebook(Activity activity, Callback callback) {
        // Runs before each of these three logins; initSdks does the setup only while
        // googleSignInClient is still null.
        initSdks(activity);
        ThreePartLoginUtil.loginWithFacebook(activity, maps -> deliver(callback, maps));
    }

    public static void google(Activity activity, Callback callback) {
        initSdks(activity);
        ThreePartLoginUtil.loginWithGoogle(activity, maps -> deliver(callback, maps));
    }

    public static void twitter(Activity activity, Callback callback) {
        initSdks(activity);
        ThreePartLoginUtil.loginWithTwitter(activity, maps -> deliver(callback, maps));
    }

    public static void loginQq(Activity activity, LoginCallback callback) {
        qq(activity, callback);
    }

    public static void loginWeixin(Activity activity, LoginCallback callback) {
        weixin(activity, callback);
    }

    public static void loginSina(Activity activity, LoginCallback callback) {
        sina(activity, callback);
    }

    public static void loginFacebook(Activity activity, LoginCallback callback) {
        facebook(activity, callback);
    }

    public static void loginGoogle(Activity activity, LoginCallback callback) {
        google(activity, callback);
    }

    public static void loginTwitter(Activity activity, LoginCallback callback) {
        twitter(activity, callback);
    }

    /** The hosting activity hands its results here, for the platforms that answer through them. */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The ThreePartLoginUtil flows receive activity results only through this forward.
        ThreePartLoginUtil.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Alias of onActivityResult.
        onActivityResult(activity, requestCode, resultCode, data);
    }

    private static void deliver(Callback callback, Map<String, String> userInfo) {
        // Progress is dismissed before onResult runs, so the result handler starts with no
        // progress shown.
        callback.onDismissProgress();
        callback.onResult(userInfo);
    }

    private static void platform(Activity activity, String platform, Callback callback) {
        // Progress is shown before the platform request, and deliver hides it once the info comes
        // back.
        callback.onShowProgress();
        PlatformAuth.getPlatformInfo(activity, platform, userInfo -> deliver(callback, userInfo));
    }

    private static void initSdks(Activity activity) {
        // A null googleSignInClient marks the setup as not yet done; the application context is
        // passed rather than the activity.
        if (ThreePartLoginUtil.googleSignInClient == null) {
            ThreePartLoginUtil.initSdks(activity.getApplicationContext(), ThreePartLoginUtil.googleClientId);
        }
    }
}
