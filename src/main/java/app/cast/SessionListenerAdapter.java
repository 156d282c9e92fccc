/*
 * Bridges session lifecycle callbacks that arrive as wrapped objects to a typed SessionListener.
 * Each callback unwraps its IObjectWrapper with ObjectWrapper.unwrap and casts the result to
 * Session. It then forwards the session and any extra argument only when the session is an
 * instance of sessionClass and a listener is set. Sessions of any other class, null sessions, and
 * events arriving while the listener is null are dropped without error. The binder dispatch
 * inherited from SessionManagerListenerStub is what invokes these methods.
 */
package app.cast;

import android.os.RemoteException;
import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionListenerAdapter extends SessionManagerListenerStub {
  /**
   * Target of every forwarded callback; the null checks below allow it to be null, in which case
   * every event is dropped.
   */
  @NotOnlyInitialized
  public final SessionListener sessionListener;
  /**
   * Raw runtime class used as a filter: only sessions for which isInstance is true reach the
   * listener, so passing Session itself accepts every non-null session.
   */
  public final Class sessionClass;
  public SessionListenerAdapter(final SessionListener sessionListener, final Class sessionClass) {
    this.sessionListener = sessionListener;
    this.sessionClass = sessionClass;
  }

  @Override
  public final void onSessionSuspended(final IObjectWrapper wrappedSession, final int value) throws RemoteException {
    // The unchecked (Session) cast throws ClassCastException if the wrapper holds some other type;
    // a null payload passes the cast but fails isInstance below, so nothing is forwarded.
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        // With a raw Class, cast returns Object, which is why the result is cast back to Session.
        listener.onSessionSuspended((Session)this.sessionClass.cast(session), value);
      }
    }
  }

  @Override
  public final void onSessionStarting(final IObjectWrapper wrappedSession, final String id) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionStarting((Session)this.sessionClass.cast(session), id);
      }
    }
  }

  @Override
  public final void onSessionResumed(final IObjectWrapper wrappedSession, final boolean flag) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionResumed((Session)this.sessionClass.cast(session), flag);
      }
    }
  }

  @Override
  public final void onSessionResuming(final IObjectWrapper wrappedSession, final String id) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionResuming((Session)this.sessionClass.cast(session), id);
      }
    }
  }

  @Override
  public final void onSessionStartFailed(final IObjectWrapper wrappedSession, final int value) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionStartFailed((Session)this.sessionClass.cast(session), value);
      }
    }
  }

  @Override
  public final void onSessionEnding(final IObjectWrapper wrappedSession, final int value) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionEnding((Session)this.sessionClass.cast(session), value);
      }
    }
  }

  /**
   * Uses the same filter as the other callbacks; this one and onSessionResumeFailed carry no extra
   * argument.
   */
  @Override
  public final void onSessionStarted(final IObjectWrapper wrappedSession) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionStarted((Session)this.sessionClass.cast(session));
      }
    }
  }

  @Override
  public final void onSessionEnded(final IObjectWrapper wrappedSession, final int value) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionEnded((Session)this.sessionClass.cast(session), value);
      }
    }
  }

  @Override
  public final void onSessionResumeFailed(final IObjectWrapper wrappedSession) throws RemoteException {
    Session session = (Session) ObjectWrapper.unwrap(wrappedSession);
    if (this.sessionClass.isInstance(session)) {
      final SessionListener listener = this.sessionListener;
      if (listener != null) {
        listener.onSessionResumeFailed((Session)this.sessionClass.cast(session));
      }
    }
  }

  @Override
  public final IObjectWrapper getWrappedSession() {
    // Wraps the listener itself in an ObjectWrapper, so the remote side gets the listener object
    // rather than any session.
    return ObjectWrapper.wrap(this.sessionListener);
  }
}
