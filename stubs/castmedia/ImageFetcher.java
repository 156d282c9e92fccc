// Stand-in for the Cast framework's image fetcher (play-services-cast-framework, AAR, not served), under the name the
// tree's Cast copy uses. Plain: no image is fetched, so the callback is never called.
package castmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.cast.framework.media.ImageHints;

public class ImageFetcher {
    private Callback callback;

    public interface Callback {
        void onImageLoaded(Bitmap bitmap);
    }

    public ImageFetcher(Context context, ImageHints hints) {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The framework's fetcher downloads the image and calls back; this stub does nothing.
     */
    public void loadImage(Uri uri) {
    }

    public void release() {
        callback = null;
    }
}
