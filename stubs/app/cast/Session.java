// Stand-in for the Cast framework's Session (play-services-cast-framework, AAR, not served), with the members the
// tree's app/cast copy forwards to. Plain: a session that receives data does nothing with it.
package app.cast;

import android.os.Bundle;

public abstract class Session {
    public void onDataReceived(Bundle bundle) {
    }

    public void onMessageReceived(Bundle bundle) {
    }

    public void setMuted(boolean muted) {
    }

    public void onDataSent(Bundle bundle) {
    }

    public void onSessionStatus(Bundle bundle) {
    }

    public void onAuxData(Bundle bundle) {
    }

    public long getPosition() {
        return 0L;
    }
}
