// Stand-in for the Cast framework's ICastStateListener (play-services-cast-framework, AAR, not served): a binder.
package app.cast;

import android.os.IInterface;

public interface CastStateListener extends IInterface {
}
