// Stand-in for the Cast framework's RemoteMediaClient (play-services-cast-framework, AAR, not served), under the name
// the tree's Cast copy uses. No media session ever exists here.
package mediaclient;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

public class RemoteMediaClient {
    public abstract static class Callback {
        public void onStatusUpdated() {
        }

        public void onMetadataUpdated() {
        }

        public void onAdBreakStatusUpdated() {
        }
    }

    public boolean hasMediaSession() {
        return false;
    }

    public boolean isLiveStream() {
        return false;
    }

    public MediaStatus getMediaStatus() {
        return null;
    }

    public MediaInfo getMediaInfo() {
        return null;
    }

    public long getApproximateStreamPosition() {
        return 0L;
    }

    /**
     * Does nothing and returns nothing here, while the Cast framework's skipAd sends a request to
     * the receiver and returns a PendingResult.
     */
    public void skipAd() {
    }
}
