// Stand-in for a Cast framework binder callback (play-services-cast-framework, AAR, not served), named as the tree's
// app/cast copy names it: only a parameter type.
package app.cast;

import android.os.IInterface;

public interface CastCallback extends IInterface {
}
