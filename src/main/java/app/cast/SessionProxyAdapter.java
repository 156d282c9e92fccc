/*
 * Implements the session proxy callbacks by forwarding each call unchanged to one Session, while
 * SessionProxyStub decodes the incoming binder calls.
 */
package app.cast;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SessionProxyAdapter extends SessionProxyStub {
  /**
   * Receives every forwarded call; Bundles are passed on as received, including null.
   */
  public final Session session;

  public SessionProxyAdapter(final Session session, final SessionContext sessionContext) {
    this.session = session;
  }

  @Override
  public final void onDataReceived(@Nullable final Bundle bundle) {
    session.onDataReceived(bundle);
  }

  @Override
  public final void onMessageReceived(@Nullable final Bundle bundle) {
    this.session.onMessageReceived(bundle);
  }

  @Override
  public final void setMuted(final boolean flag) {
    this.session.setMuted(flag);
  }

  @Override
  public final void onDataSent(@Nullable final Bundle bundle) {
    this.session.onDataSent(bundle);
  }

  @Override
  public final void onSessionStatus(@Nullable final Bundle bundle) {
    this.session.onSessionStatus(bundle);
  }

  @Override
  public final void onAuxData(@Nullable final Bundle bundle) {
    this.session.onAuxData(bundle);
  }

  @Override
  public final long getPosition() {
    // The position comes straight from the session with no conversion.
    return this.session.getPosition();
  }

  @Override
  public final IObjectWrapper getWrappedSession() {
    // Wraps the session itself, so the caller receives the Session object rather than this
    // adapter.
    return ObjectWrapper.wrap(this.session);
  }
}
