/*
 * Abstract binder base for cast context implementations, plus the factory that adapts an IBinder
 * to CastContextInterface.
 */
package app.cast;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CastContextStub extends com.google.android.gms.internal.cast.A_2 implements CastContextInterface {
    public static CastContextInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A local object registered under this descriptor is returned as it is; any other binder
        // gets a proxy, and a null binder stays null.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.ICastContext");
        return queryLocalInterface instanceof CastContextInterface ? (CastContextInterface) queryLocalInterface : new CastContextProxy(iBinder);
    }

    protected CastContextStub() {
        super(null);
    }
}
