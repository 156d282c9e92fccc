/*
 * Runs a queryNamespaces call on the Cast service: accept wraps the handler and task completion
 * source in a ListenerCallback and sends it with the stored ids through the service proxy.
 */
package cast.internal;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import client.ServiceClient;

public final class StartSessionCall implements com.google.android.gms.common.api.internal.v_2 {
    public final CastSessionHandler handler;
    public final String[] ids;

    public StartSessionCall(CastSessionHandler castSessionHandler, String[] ids) {
        this.handler = castSessionHandler;
        this.ids = ids;
    }

    @Override // com.google.android.gms.common.api.internal.v_2
    public final void accept(Object client, Object completionSource) throws RemoteException {
        ServiceClient serviceClient = (CastServiceClient) client;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
        // A new callback is built on each accept call, so each attempt completes its own task
        // source.
        ListenerCallback listenerCallback = new ListenerCallback(this.handler, taskCompletionSource);
        ((CastServiceProxy) serviceClient.getService()).queryNamespaces(listenerCallback, this.ids);
    }
}
