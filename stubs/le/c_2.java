// Stand-in for greenrobot EventBus under its obfuscated name (le.c_2): f() = getDefault(),
// v = register, A = unregister, o = isRegistered, q = post; all hand on to the one served
// org.greenrobot.eventbus.EventBus.getDefault().
package le;

import org.greenrobot.eventbus.EventBus;

public final class c_2 {

    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    public static c_2 f() {
        return DEFAULT;
    }

    public void v(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void A(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public boolean o(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void q(Object event) {
        EventBus.getDefault().post(event);
    }
}
