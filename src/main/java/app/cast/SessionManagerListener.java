/*
 * Binder-facing callback contract for session lifecycle events, with each session passed as an
 * IObjectWrapper rather than a typed object. SessionManagerListenerStub decodes incoming calls
 * into these methods, and SessionListenerAdapter unwraps the session and forwards it to a typed
 * listener. The extra argument is an int, a String id or a boolean flag, depending on the event.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManagerListener extends IInterface {
  public void onSessionSuspended(final IObjectWrapper session, final int value) throws RemoteException;

  public void onSessionStarting(final IObjectWrapper session, final String id) throws RemoteException;

  public void onSessionResumed(final IObjectWrapper session, final boolean flag) throws RemoteException;

  public void onSessionResuming(final IObjectWrapper session, final String id) throws RemoteException;

  public void onSessionStartFailed(final IObjectWrapper session, final int value) throws RemoteException;

  public void onSessionEnding(final IObjectWrapper session, final int value) throws RemoteException;

  public void onSessionStarted(final IObjectWrapper session) throws RemoteException;

  public void onSessionEnded(final IObjectWrapper session, final int value) throws RemoteException;

  public void onSessionResumeFailed(final IObjectWrapper session) throws RemoteException;

  public IObjectWrapper getWrappedSession() throws RemoteException;
}
