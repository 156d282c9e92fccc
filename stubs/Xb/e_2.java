// Stand-in for the Toaster toast library (com.github.getActivity:Toaster, JitPack, not served)
// under its obfuscated name (Xb.e_2): B(text) = show, a short android.widget.Toast over the running
// application, shown on the main thread; empty text shows nothing.
package Xb;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

public final class e_2 {
    private e_2() {
    }

    public static void B(CharSequence text) {
        Application application = ActivityThread.currentApplication();
        if (TextUtils.isEmpty(text) || application == null) {
            return;
        }
        Runnable show = () -> Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
