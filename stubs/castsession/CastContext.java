// Stand-in for the Cast framework's CastContext (play-services-cast-framework, AAR, not served), under the name the
// tree's Cast copy uses: one shared context with its session manager; no Cast device is ever found.
package castsession;

import android.content.Context;

import com.google.android.gms.cast.framework.a_2;

public final class CastContext {
    private static CastContext instance;

    private final a_2 sessionManager = new a_2();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public a_2 getSessionManager() {
        return sessionManager;
    }
}
