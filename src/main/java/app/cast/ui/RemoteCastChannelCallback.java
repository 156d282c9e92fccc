/*
 * Reacts to three media client callbacks and keeps the activity's mediaNotLoaded flag, which
 * decides whether a missing session closes the screen.
 */
package app.cast.ui;

import mediaclient.RemoteMediaClient;

/**
 * Refreshes the expanded controller when the remote media status or metadata changes; closes it
 * when the media session is gone.
 */
public final class RemoteCastChannelCallback extends RemoteMediaClient.Callback {
    public final ExpandedControllerActivity activity;

    public RemoteCastChannelCallback(ExpandedControllerActivity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdated() {
        RemoteMediaClient client = ExpandedControllerActivity.remoteMediaClientOf(activity);
        // While mediaNotLoaded is still true nothing has loaded yet, so the screen stays open;
        // once a status with a session has cleared the flag, losing the session finishes the
        // activity.
        if (client == null || !client.hasMediaSession()) {
            if (!activity.mediaNotLoaded) {
                activity.finish();
            }
            return;
        }
        activity.mediaNotLoaded = false;
        ExpandedControllerActivity.updateDeviceNameOf(activity);
        ExpandedControllerActivity.updateAdVisibilityOf(activity);
    }

    @Override
    public void onMetadataUpdated() {
        ExpandedControllerActivity.updateMetadataOf(activity);
    }

    @Override
    public void onAdBreakStatusUpdated() {
        ExpandedControllerActivity.updateAdVisibilityOf(activity);
    }
}
