package app.cast.queue;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

/**
 * A {@link ImageResolver} picks the image to display in the UI from a {@link MediaMetadata}.
 */
public class ImageResolver {
    /**
     * selectImageByIndex ignores its index, so none of these constants changes which image is
     * picked.
     */
    public static final int FIRST_INDEX = 0;
    public static final int SECOND_INDEX = 1;
    public static final int THIRD_INDEX = 2;
    public static final int FOURTH_INDEX = 3;
    public static final int FIFTH_INDEX = 4;
    public static final int INVALID_INDEX = -1;
    public final ImageHelper helper;

    public ImageResolver() {
        // Each resolver creates its own helper, passing itself and null.
        helper = new DefaultImageHelper(this, null);
    }

    /**
     * Picks the image to display in the UI from the given {@link MediaMetadata}.
     *
     * @param metadata the MediaMetadata instance to look the image into.
     * @param index the requested image index; this implementation always picks the first image.
     * @return the first image of the metadata or <code>null</code> if it has none.
     */
    @Deprecated
    @androidx.annotation.Nullable
    public WebImage selectImageByIndex(@androidx.annotation.Nullable MediaMetadata metadata, int index) {
        WebImage selectedImage = null;

        // get(0) runs only when j2() returns true; otherwise, and for null metadata, the result is
        // null.
        if (metadata != null && metadata.j2()) {
            selectedImage = metadata.c2().get(0);
        }

        return selectedImage;
    }

    /**
     * Picks the image to display in the UI from the given {@link MediaMetadata}.
     *
     * @param metadata the MediaMetadata instance to look the image into.
     * @param hints the {@link ImageHints} whose value is passed on as the image index.
     * @return the image to display or <code>null</code> if no image should be displayed.
     */
    @androidx.annotation.Nullable
    public WebImage selectImage(@androidx.annotation.Nullable MediaMetadata metadata, @androidx.annotation.NonNull ImageHints hints) {
        // The hints value is passed as the index, but the index is ignored, so hints never change
        // the chosen image.
        return selectImageByIndex(metadata, hints.X1());
    }

    /**
     * Get the current {@link ImageHelper} instance.
     *
     * @return See above.
     */
    public final ImageHelper getHelper() {
        return this.helper;
    }
}
