/*
 * Wraps OneKeyLogin for an activity. start opens its page only when a phone number is known, and
 * passes each of the page's four outcomes to the listener. setCallback must be called before
 * start, because the relays use listener without a null check.
 */
package thirdpart;

import android.app.Activity;

import standin.carrier.OneKeyLogin;

/**
 * One-key (carrier) login offered before the account pages, when the phone has a number.
 */
public class ThirdPartLoginHelper {

    /** Outcome of one-key login: a token to log in with, or the page the user asked for. */
    public interface Listener {
        void onFinish();

        void onToken(String token);

        void onShowAccountLogin();

        void onShowMailLogin();
    }

    public final Activity activity;
    /**
     * Set through setCallback, and null until then.
     */
    public Listener listener;

    public ThirdPartLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Listener listener) {
        this.listener = listener;
    }

    /** Opens the one-key login page when it is available. */
    public void start() {
        // When one-key login is unavailable, nothing opens and the listener hears nothing.
        if (!isThirdPartyAvailable()) {
            return;
        }
        OneKeyLogin.openPage(activity, new OneKeyLogin.Callback() {
            @Override
            public void onToken(String token) {
                listener.onToken(token);
            }

            @Override
            public void onAccountLogin() {
                listener.onShowAccountLogin();
            }

            @Override
            public void onMailLogin() {
                listener.onShowMailLogin();
            }

            @Override
            public void onClose() {
                // Closing the page maps to onFinish.
                listener.onFinish();
            }
        });
    }

    public boolean isThirdPartyAvailable() {
        return OneKeyLogin.phoneNumber() != null;
    }
}
