package thirdpart;

import android.app.Activity;

/**
 * One-key (carrier) login offered before the account pages. The carrier SDK is not part of this
 * build, so one-key login is never available and the account pages stay as they are.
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
    public Listener listener;

    public ThirdPartLoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Listener listener) {
        this.listener = listener;
    }

    /** Opens the one-key login page when it is available. */
    public void start() {
    }

    public boolean isThirdPartyAvailable() {
        return false;
    }
}
