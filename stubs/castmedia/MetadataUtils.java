// Stand-in for the Cast framework's metadata helper (play-services-cast-framework, AAR, not served), under the name
// the tree's Cast copy uses: the subtitle is the metadata's SUBTITLE string.
package castmedia;

import com.google.android.gms.cast.MediaMetadata;

public final class MetadataUtils {
    private MetadataUtils() {
    }

    public static String getSubtitle(MediaMetadata metadata) {
        return metadata.f2(MediaMetadata.KEY_SUBTITLE);
    }
}
