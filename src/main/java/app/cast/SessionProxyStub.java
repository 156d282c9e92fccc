/*
 * Decodes incoming binder calls for a session proxy and routes them to the SessionProxy methods
 * that a subclass such as SessionProxyAdapter implements. Bundle arguments are read from the
 * parcel using Bundle.CREATOR, the callback runs, and a no-exception marker goes into the reply
 * before any result.
 */
package app.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends com.google.android.gms.internal.cast.A_2 implements SessionProxy {
  public SessionProxyStub() {
    super("com.google.android.gms.cast.framework.ISessionProxy");
  }

  @Override
  public final boolean j(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
    switch (code) {
      case 9: {
        final Bundle bundle = (Bundle)c0_2.a(parcel, Bundle.CREATOR);
        c0_2.b(parcel);
        this.onAuxData(bundle);
        reply.writeNoException();
        return true;
      }
      case 8: {
        final Bundle bundle = (Bundle)c0_2.a(parcel, Bundle.CREATOR);
        c0_2.b(parcel);
        this.onDataReceived(bundle);
        reply.writeNoException();
        return true;
      }
      case 7: {
        final Bundle bundle = (Bundle)c0_2.a(parcel, Bundle.CREATOR);
        c0_2.b(parcel);
        this.onDataSent(bundle);
        reply.writeNoException();
        return true;
      }
      case 6: {
        // Code 6 calls nothing and replies with a fixed integer.
        reply.writeNoException();
        reply.writeInt(12451000);
        return true;
      }
      case 5: {
        // Code 5 reads no arguments; the position is written as a long after the no-exception
        // marker.
        final long position = this.getPosition();
        reply.writeNoException();
        reply.writeLong(position);
        return true;
      }
      case 4: {
        final boolean flag = c0_2.f(parcel);
        c0_2.b(parcel);
        this.setMuted(flag);
        reply.writeNoException();
        return true;
      }
      case 3: {
        final Bundle bundle = (Bundle)c0_2.a(parcel, Bundle.CREATOR);
        c0_2.b(parcel);
        this.onSessionStatus(bundle);
        reply.writeNoException();
        return true;
      }
      case 2: {
        final Bundle bundle = (Bundle)c0_2.a(parcel, Bundle.CREATOR);
        c0_2.b(parcel);
        this.onMessageReceived(bundle);
        reply.writeNoException();
        return true;
      }
      case 1: {
        // Code 1 writes the wrapped session into the reply.
        final IObjectWrapper wrappedSession = this.getWrappedSession();
        reply.writeNoException();
        c0_2.e(reply, wrappedSession);
        return true;
      }
      default: {
        return false;
      }
    }
  }
}
