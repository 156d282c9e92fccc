// Stand-in for Play services' Cast API client (play-services-cast, AAR, not served), named as the tree's cast/internal
// copy names it: only passed on to the call callbacks.
package cast.internal;

public class CastSessionHandler {
}
