// Stand-in for Play services' Cast channel base (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy extends it: a namespace with a log tag. Plain: nothing is ever sent.
package cast.internal;

public class CastChannel {
    public final String namespace;
    public final String tag;
    public final String id;

    public CastChannel(String namespace, String tag, String id) {
        this.namespace = namespace;
        this.tag = tag;
        this.id = id;
    }
}
