// Stand-in for Play services' BaseGmsClient (play-services-base, AAR, not served), under the name the tree's Cast copy
// uses: getService() is the connected service's interface, which needs a connection that never happens here.
package client;

import android.os.IInterface;

/**
 * Nothing in this stub connects, so getService throws unless a subclass sets service.
 */
public abstract class ServiceClient {
    protected IInterface service;

    public IInterface getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return service;
    }
}
