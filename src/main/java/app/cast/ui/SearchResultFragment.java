/*
 * Timer task that moves to the activity's UI thread on each run, because views must be touched
 * only from that thread. It then refreshes the ad state with the client captured at construction.
 */
package app.cast.ui;

import java.util.TimerTask;

import mediaclient.RemoteMediaClient;

/**
 * Skip-countdown tick of the expanded controller: refreshes the ad state on the main thread.
 */
public final class SearchResultFragment extends TimerTask {
    public final ExpandedControllerActivity activity;
    public final RemoteMediaClient remoteMediaClient;

    public SearchResultFragment(ExpandedControllerActivity activity, RemoteMediaClient remoteMediaClient) {
        this.activity = activity;
        this.remoteMediaClient = remoteMediaClient;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> ExpandedControllerActivity.updateAdStateOf(activity, remoteMediaClient));
    }
}
