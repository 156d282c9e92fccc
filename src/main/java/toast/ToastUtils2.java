/*
 * Shows short toasts with the application context, always on the main thread. Calls from other
 * threads are re-posted to one shared main-looper handler. Every named variant forwards to
 * show(CharSequence) or show(int), and empty text is dropped before any toast is made.
 */
package toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import app.main.LabelApp2;

/**
 * Short toasts on the main thread, from any thread. Every name toasts a text or a string
 * resource; an empty text shows nothing.
 */
public final class ToastUtils2 {

    /**
     * Created when the class loads; this one handler carries all the posts.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils2() {
    }

    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LabelApp2.getAppContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            // Re-enters show on the main thread, where the looper check then passes.
            MAIN.post(() -> show(text));
        }
    }

    public static void show(@StringRes int resId) {
        // getText keeps any styling of the resource; an empty string resource shows nothing.
        show(LabelApp2.getAppContext().getText(resId));
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(@StringRes int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showRes(@StringRes int resId) {
        show(resId);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void showToastResId(@StringRes int resId) {
        show(resId);
    }
}
