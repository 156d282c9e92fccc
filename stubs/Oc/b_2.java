// Stand-in for RxJava 3's Schedulers under its obfuscated name (Oc.b_2): e() = io(),
// f() = newThread(); both hand on to io.reactivex.rxjava3.schedulers.Schedulers.
package Oc;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class b_2 {

    private b_2() {
    }

    public static Scheduler e() {
        return Schedulers.io();
    }

    public static Scheduler f() {
        return Schedulers.newThread();
    }
}
