// Stand-in for Play services' Cast pending request tracker (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy names it: cancel(code) ends the request with that status code.
package cast.internal;

public class PendingRequest {
    private int cancelCode = -1;

    public void cancel(int code) {
        cancelCode = code;
    }

    public boolean isCancelled() {
        return cancelCode != -1;
    }
}
