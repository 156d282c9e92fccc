/*
 * Receives incoming binder calls for the session listener interface and turns each numeric code
 * into one of the SessionManagerListener callbacks, which a subclass such as
 * SessionListenerAdapter implements. For every event the arguments are read from the incoming
 * parcel in the order the caller wrote them, the callback runs, and a no-exception marker is
 * written to the reply.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.cast.c0_2;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.A_2 implements SessionManagerListener {
  public SessionManagerListenerStub() {
    super("com.google.android.gms.cast.framework.ISessionManagerListener");
  }

  @Override
  public final boolean j(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
    switch (code) {
      case 1:
        // Code 1 reads no arguments and writes the result of getWrappedSession into the reply
        // after the no-exception marker.
        final IObjectWrapper wrappedSession = this.getWrappedSession();
        reply.writeNoException();
        c0_2.e(reply, wrappedSession);
        return true;
      case 2: {
        // Each session arrives as a strong binder converted back to an IObjectWrapper; it is read
        // before any extra argument because parcel reads follow the caller's write order.
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        c0_2.b(parcel);
        this.onSessionStarted(session);
        reply.writeNoException();
        return true;
      }
      case 3: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final String id = parcel.readString();
        c0_2.b(parcel);
        this.onSessionStarting(session, id);
        reply.writeNoException();
        return true;
      }
      case 4: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final int value = parcel.readInt();
        c0_2.b(parcel);
        this.onSessionStartFailed(session, value);
        reply.writeNoException();
        return true;
      }
      case 5: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        c0_2.b(parcel);
        this.onSessionResumeFailed(session);
        reply.writeNoException();
        return true;
      }
      case 6: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final int value = parcel.readInt();
        c0_2.b(parcel);
        this.onSessionEnded(session, value);
        reply.writeNoException();
        return true;
      }
      case 7: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final String id = parcel.readString();
        c0_2.b(parcel);
        this.onSessionResuming(session, id);
        reply.writeNoException();
        return true;
      }
      case 8: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final boolean flag = c0_2.f(parcel);
        c0_2.b(parcel);
        this.onSessionResumed(session, flag);
        reply.writeNoException();
        return true;
      }
      case 9: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final int value = parcel.readInt();
        c0_2.b(parcel);
        this.onSessionSuspended(session, value);
        reply.writeNoException();
        return true;
      }
      case 10: {
        final IObjectWrapper session = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        final int value = parcel.readInt();
        c0_2.b(parcel);
        this.onSessionEnding(session, value);
        reply.writeNoException();
        return true;
      }
      // Code 11 calls no method and replies with a fixed integer.
      case 11:
        reply.writeNoException();
        reply.writeInt(12451000);
        return true;
      // Unknown codes write nothing to the reply.
      default:
        return false;
    }
  }
}
