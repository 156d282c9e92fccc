// Stand-in for the Cast framework's SessionManagerListener (play-services-cast-framework, AAR, not served), under the
// name the tree's app/cast copy uses.
package app.cast;

public interface SessionListener {
    void onSessionStarting(Session session, String id);

    void onSessionStarted(Session session);

    void onSessionStartFailed(Session session, int error);

    void onSessionEnding(Session session, int error);

    void onSessionEnded(Session session, int error);

    void onSessionResuming(Session session, String id);

    void onSessionResumed(Session session, boolean wasSuspended);

    void onSessionResumeFailed(Session session);

    void onSessionSuspended(Session session, int reason);
}
