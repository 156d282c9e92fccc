/*
 * Operations on a remote session manager, each able to fail with RemoteException. They register
 * and remove session and cast-state listeners, send a Bundle, and update the session with two
 * flags. They also read the cast state and the wrapped context and manager objects.
 * SessionManagerProxy implements it on top of an IBinder.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {
  public void updateSession(final boolean first, final boolean second) throws RemoteException;

  public void addSessionManagerListener(final SessionManagerListener listener) throws RemoteException;

  public void addCastStateListener(final CastStateListener listener) throws RemoteException;

  public void removeSessionManagerListener(@Nullable final SessionManagerListener listener) throws RemoteException;

  public void removeCastStateListener(final CastStateListener listener) throws RemoteException;

  public void sendSessionData(final Bundle bundle) throws RemoteException;

  public int getCastState() throws RemoteException;

  public IObjectWrapper getWrappedContext() throws RemoteException;

  public IObjectWrapper getWrappedSessionManager() throws RemoteException;
}
