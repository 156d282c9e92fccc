/*
 * Runs a connectDevice call on the Cast service. accept wraps the handler and the task completion
 * source in a MessageCallback and passes it, with the stored ids and message, to the service proxy
 * taken from the client.
 */
package cast.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import client.ServiceClient;

import java.util.List;

public final class SendMessageCall implements com.google.android.gms.common.api.internal.v_2 {
    public final CastSessionHandler handler;
    public final String[] ids;
    public final String message;

    public SendMessageCall(CastSessionHandler castSessionHandler, String[] ids, String message, List list) {
        this.handler = castSessionHandler;
        this.ids = ids;
        this.message = message;
    }

    @Override // com.google.android.gms.common.api.internal.v_2
    public final void accept(Object client, Object completionSource) throws RemoteException {
        // The client must be a CastServiceClient and the source a TaskCompletionSource, or these
        // casts throw ClassCastException.
        ServiceClient serviceClient = (CastServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        MessageCallback messageCallback = new MessageCallback(this.handler, taskCompletionSource);
        ((CastServiceProxy) serviceClient.getService()).connectDevice(messageCallback, this.ids, this.message, null);
    }
}
