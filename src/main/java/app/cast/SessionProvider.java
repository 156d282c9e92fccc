/*
 * Remote contract for a session provider: looking up a session by an id that may be null, with a
 * possibly null result, and reporting its provider id and availability.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;
import androidx.annotation.Nullable;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProvider extends IInterface {
  @Nullable
  public IObjectWrapper getSession(@Nullable final String id) throws RemoteException;

  public String getProviderId() throws RemoteException;

  public boolean isSessionAvailable() throws RemoteException;
}
