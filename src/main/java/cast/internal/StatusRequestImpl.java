/*
 * Cast API request whose result is the Status itself: w passes the client, cast to CastRequest, on
 * to execute.
 */
package cast.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public class StatusRequestImpl extends CastApiRequest {
    public void execute(CastRequest castRequest) throws RemoteException {
        throw null;
    }

    public StatusRequestImpl(com.google.android.gms.common.api.j_2 apiClient) {
        super(apiClient);
    }

    @Override
    public void w(com.google.android.gms.common.api.a_2.b_2 client) throws RemoteException {
        execute((CastRequest) client);
    }

    @Override
    public final com.google.android.gms.common.api.s_2 k(Status status) {
        // The Status is returned unchanged as the s_2 result.
        return status;
    }

}
