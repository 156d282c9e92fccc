// Stand-in for the Cast framework's CastSession (play-services-cast-framework, AAR, not served), under the name the
// tree's app/cast copy uses, with the accessors its listener broadcaster calls. No device is ever connected here.
package app.cast;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.a_2;

import java.util.LinkedHashSet;
import java.util.Set;

import mediaclient.RemoteMediaClient;

public class CastSession extends Session {
    private final Set<a_2.d_2> listeners = new LinkedHashSet<>();
    private int castState;

    public static Set<a_2.d_2> getListeners(CastSession session) {
        return session.listeners;
    }

    public static void setCastState(CastSession session, int state) {
        session.castState = state;
    }

    public void notifyCastState(int state) {
    }

    public void addRemoteMediaListener(a_2.d_2 listener) {
        listeners.add(listener);
    }

    public void removeRemoteMediaListener(a_2.d_2 listener) {
        listeners.remove(listener);
    }

    /**
     * Always false in this stub, unlike the Cast framework's CastSession, which reports a live
     * connection; the client and device getters always give null.
     */
    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }

    public CastDevice getCastDevice() {
        return null;
    }
}
