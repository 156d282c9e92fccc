// Stand-in for RxAndroid's AndroidSchedulers under its obfuscated name (Cc.c_2, AAR only):
// d() = mainThread(), handing on to the AndroidSchedulers stand-in.
package Cc;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class c_2 {

    private c_2() {
    }

    public static Scheduler d() {
        return AndroidSchedulers.mainThread();
    }
}
