/*
 * Click handler that reads the activity's media client and ad skip button through static accessors
 * on each tap.
 */
package app.cast.ui;

import android.view.View;

import mediaclient.RemoteMediaClient;

/**
 * Skips the playing ad when its skip button is tapped.
 */
public final class AdSkipClickListener implements View.OnClickListener {
    public final ExpandedControllerActivity activity;

    public AdSkipClickListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RemoteMediaClient client = ExpandedControllerActivity.remoteMediaClientOf(activity);
        // Taps while the button isn't clickable, or when there is no client, send no skip.
        if (ExpandedControllerActivity.adSkipButtonOf(activity).isClickable() && client != null) {
            client.skipAd();
        }
    }
}
