/*
 * Implements every session callback but acts on just one: once the session has ended, the activity
 * is finished.
 */
package app.cast.ui;

import app.cast.Session;
import app.cast.SessionListener;

/**
 * Closes the expanded controller when the Cast session ends.
 */
public final class CastSessionListener implements SessionListener {
    public final ExpandedControllerActivity activity;

    /**
     * The second argument is not kept.
     */
    public CastSessionListener(ExpandedControllerActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarting(Session session, String id) {
    }

    @Override
    public void onSessionStarted(Session session) {
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
    }

    @Override
    public void onSessionEnding(Session session, int error) {
    }

    /**
     * Finishes whatever the error code; onSessionEnding does nothing, so the screen stays up until
     * the end is reported.
     */
    @Override
    public void onSessionEnded(Session session, int error) {
        activity.finish();
    }

    @Override
    public void onSessionResuming(Session session, String id) {
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(Session session) {
    }

    /**
     * A suspension leaves the controller open.
     */
    @Override
    public void onSessionSuspended(Session session, int reason) {
    }
}
