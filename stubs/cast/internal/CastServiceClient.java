// Stand-in for Play services' Cast service client (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy casts to it. It never connects here.
package cast.internal;

import client.ServiceClient;

public class CastServiceClient extends ServiceClient {
}
