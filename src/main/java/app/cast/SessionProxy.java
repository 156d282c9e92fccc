/*
 * Remote contract for one session: deliveries of nullable Bundles for data, messages, status and
 * auxiliary data, a mute toggle, a position query returned as a long, and access to the wrapped
 * session. SessionProxyStub dispatches calls to it and SessionProxyAdapter implements it.
 */
package app.cast;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProxy extends IInterface {
  public void onDataReceived(@Nullable final Bundle bundle) throws RemoteException;

  public void onMessageReceived(@Nullable final Bundle bundle) throws RemoteException;

  public void setMuted(final boolean flag) throws RemoteException;

  public void onDataSent(@Nullable final Bundle bundle) throws RemoteException;

  public void onSessionStatus(@Nullable final Bundle bundle) throws RemoteException;

  public void onAuxData(@Nullable final Bundle bundle) throws RemoteException;

  public long getPosition() throws RemoteException;

  public IObjectWrapper getWrappedSession() throws RemoteException;
}
