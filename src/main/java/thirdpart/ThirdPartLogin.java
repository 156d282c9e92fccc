package thirdpart;

import android.app.Activity;
import android.content.Intent;

import com.draterel.globallibrary.ThreePartLoginUtil;

import java.util.Map;

/**
 * Sign-in with another platform's account. Facebook, Google and Twitter go through
 * ThreePartLoginUtil; the QQ, WeChat and Weibo SDKs are not part of this build, so those
 * sign-ins end at once without a result.
 */
public class ThirdPartLogin {

    /** The platform's user info when sign-in succeeds, and the progress to show meanwhile. */
    public interface Callback {
        void onResult(Map<String, String> userInfo);

        void onShowProgress();

        void onDismissProgress();
    }

    public interface LoginCallback extends Callback {
    }

    public static void qq(Activity activity, Callback callback) {
        unavailable(callback);
    }

    public static void weixin(Activity activity, Callback callback) {
        unavailable(callback);
    }

    public static void sina(Activity activity, Callback callback) {
        unavailable(callback);
    }

    public static void facebook(Activity activity, Callback callback) {
        ThreePartLoginUtil.loginWithFacebook(activity, maps -> deliver(callback, maps));
    }

    public static void google(Activity activity, Callback callback) {
        ThreePartLoginUtil.loginWithGoogle(activity, maps -> deliver(callback, maps));
    }

    public static void twitter(Activity activity, Callback callback) {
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
        ThreePartLoginUtil.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    private static void deliver(Callback callback, Map<String, String> userInfo) {
        callback.onDismissProgress();
        callback.onResult(userInfo);
    }

    private static void unavailable(Callback callback) {
        callback.onDismissProgress();
    }
}
