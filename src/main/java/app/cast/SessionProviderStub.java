/*
 * Dispatches incoming binder calls to the SessionProvider methods of a subclass. Code 1 reads an
 * id and returns the wrapped session, 2 reports availability, 3 returns the provider id, and 4
 * replies with a fixed integer.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.A_2 implements SessionProvider {
  public SessionProviderStub() {
    super("com.google.android.gms.cast.framework.ISessionProvider");
  }

  @Override
  public final boolean j(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
    if (code != 1) {
      if (code != 2) {
        if (code != 3) {
          if (code != 4) {
            // Any code outside 1 to 4 returns false; every handled code falls through to return
            // true.
            return false;
          }
          reply.writeNoException();
          reply.writeInt(12451000);
        }
        else {
          final String providerId = this.getProviderId();
          reply.writeNoException();
          reply.writeString(providerId);
        }
      }
      else {
        final boolean sessionAvailable = this.isSessionAvailable();
        reply.writeNoException();
        final int ignored = c0_2.b;
        // Availability is written as 1 for true and 0 for false.
        reply.writeInt((int)(sessionAvailable ? 1 : 0));
      }
    }
    else {
      final String id = parcel.readString();
      c0_2.b(parcel);
      final IObjectWrapper session = this.getSession(id);
      reply.writeNoException();
      c0_2.e(reply, session);
    }
    return true;
  }
}
