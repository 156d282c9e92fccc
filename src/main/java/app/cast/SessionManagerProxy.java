/*
 * Client side of the session manager interface, constructed from an IBinder. Every method starts
 * from the parcel returned by j(), writes its arguments in a fixed order, and passes the parcel on
 * with a distinct number for each operation. The three getters read a single value from the parcel
 * they get back and then recycle it.
 */
package app.cast;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends com.google.android.gms.internal.cast.a_2 implements SessionManager {
  public SessionManagerProxy(final IBinder iBinder) {
    super(iBinder, "com.google.android.gms.cast.framework.ISessionManager");
  }

  @Override
  public final void updateSession(final boolean first, final boolean second) throws RemoteException {
    final Parcel parcel = j();
    final int ignored = c0_2.b;
    // The first flag is always sent as set.
    parcel.writeInt(1);
    // second is encoded as 1 when true and 0 when false, after the fixed first value.
    parcel.writeInt((int)(second ? 1 : 0));
    E(6, parcel);
  }

  @Override
  public final void addSessionManagerListener(final SessionManagerListener sessionManagerListener) throws RemoteException {
    final Parcel parcel = j();
    // The add and remove calls send the same listener argument and differ only in their number: 3
    // and 2 for session listeners, 5 and 4 for cast-state listeners.
    c0_2.e(parcel, sessionManagerListener);
    E(3, parcel);
  }

  @Override
  public final void addCastStateListener(final CastStateListener castStateListener) throws RemoteException {
    final Parcel parcel = j();
    c0_2.e(parcel, castStateListener);
    E(5, parcel);
  }

  @Override
  public final void removeSessionManagerListener(final SessionManagerListener sessionManagerListener) throws RemoteException {
    final Parcel parcel = j();
    c0_2.e(parcel, sessionManagerListener);
    E(2, parcel);
  }

  @Override
  public final void removeCastStateListener(final CastStateListener castStateListener) throws RemoteException {
    final Parcel parcel = j();
    c0_2.e(parcel, castStateListener);
    E(4, parcel);
  }

  @Override
  public final void sendSessionData(final Bundle bundle) throws RemoteException {
    final Parcel parcel = j();
    c0_2.c(parcel, bundle);
    E(9, parcel);
  }

  @Override
  public final int getCastState() throws RemoteException {
    Parcel parcel = r(8, j());
    // The int is read before recycle() returns the parcel to the pool; the parcel must not be used
    // after that.
    final int state = parcel.readInt();
    parcel.recycle();
    return state;
  }

  @Override
  public final IObjectWrapper getWrappedContext() throws RemoteException {
    Parcel parcel = r(1, j());
    final IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }

  @Override
  public final IObjectWrapper getWrappedSessionManager() throws RemoteException {
    Parcel parcel = r(7, j());
    final IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
    parcel.recycle();
    return result;
  }
}
