// Stand-in for Play services' Cast client implementation (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy casts to it.
package cast.internal;

public class CastRequest implements com.google.android.gms.common.api.a_2.b_2 {
}
