/*
 * Forwards every callback it receives to the listeners that CastSession.getListeners returns for
 * its session. Each override first copies that collection into a new HashSet, so a listener that
 * registers or unregisters during dispatch does not disturb the loop. The copy also means
 * duplicates are called once and call order is not registration order.
 */
package app.cast;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.a_2.d_2;

import androidx.annotation.Nullable;

import java.util.HashSet;

public final class ListenerBroadcaster extends d_2 {
    public final CastSession session;

    public ListenerBroadcaster(CastSession session, SyntheticAccess access) {
        super();
        this.session = session;
    }

    @Override
    public final void a(int i) {
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).a(i);
        }
    }

    @Override
    public final void b(int i) {
        // Only b acts on the session itself: the new value goes to setCastState and then
        // notifyCastState, and that is done before any listener is called.
        CastSession.setCastState(this.session, i);
        this.session.notifyCastState(i);
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).b(i);
        }
    }

    @Override
    public final void c(@Nullable ApplicationMetadata applicationMetadata) {
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).c(applicationMetadata);
        }
    }

    @Override
    public final void d() {
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).d();
        }
    }

    @Override
    public final void f(int i) {
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).f(i);
        }
    }

    @Override
    public final void g() {
        for (Object listener : new HashSet<>(CastSession.getListeners(this.session))) {
            ((d_2) listener).g();
        }
    }
}
