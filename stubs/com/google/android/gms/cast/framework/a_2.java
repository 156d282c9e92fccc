// Stand-in for the Cast framework's SessionManager (obfuscated a_2; play-services-cast-framework, AAR, not served):
// d() = getCurrentCastSession, b(listener, type) = addSessionManagerListener, g(listener, type) = remove. No session
// ever starts here.
package com.google.android.gms.cast.framework;

import app.cast.CastSession;
import app.cast.SessionListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class a_2 {
    private final Set<SessionListener> listeners = new CopyOnWriteArraySet<>();

    public CastSession d() {
        // Always null in this stub, while the library returns the connected session, if any.
        return null;
    }

    public void b(SessionListener listener, Class<?> sessionType) {
        listeners.add(listener);
    }

    public void g(SessionListener listener, Class<?> sessionType) {
        listeners.remove(listener);
    }
}
