/*
 * Fetcher callback that swaps the ad in-progress label for the fetched bitmap in the activity's ad
 * image view.
 */
package app.cast.ui;

import android.graphics.Bitmap;
import android.view.View;

import castmedia.ImageFetcher;

/**
 * Shows a fetched ad poster in the ad image view.
 */
public final class ImageFetchListener implements ImageFetcher.Callback {
    public final ExpandedControllerActivity activity;

    public ImageFetchListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Bitmap bitmap) {
        // A null bitmap changes no view, so the in-progress label stays visible.
        if (bitmap != null) {
            ExpandedControllerActivity.adImageViewOf(activity).setImageBitmap(bitmap);
            ExpandedControllerActivity.adImageViewOf(activity).setVisibility(View.VISIBLE);
            // The label is hidden only after the image has been set and shown.
            ExpandedControllerActivity.adInProgressLabelOf(activity).setVisibility(View.GONE);
        }
    }
}
