// Stand-in for RxAndroid's AndroidSchedulers (AAR only, not served here): a Scheduler that runs
// work on the Android main thread by posting to a Handler over the main Looper.
package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static volatile Scheduler mainThread;

    private AndroidSchedulers() {
    }

    /** The main-thread scheduler; created on first use, when the main Looper exists. */
    public static Scheduler mainThread() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }
}
