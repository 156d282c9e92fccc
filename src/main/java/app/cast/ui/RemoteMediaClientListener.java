/*
 * Overrides two callbacks of its superclass: b finishes the activity whatever status code it gets,
 * and d rewrites the device name the activity shows.
 */
package app.cast.ui;

import com.google.android.gms.cast.a_2;

/**
 * Cast listener of the expanded controller while it is resumed: shows the device name again when
 * the receiver's status changes and closes the controller when the application disconnects.
 */
public final class RemoteMediaClientListener extends a_2.d_2 {
    public final ExpandedControllerActivity activity;

    public RemoteMediaClientListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int statusCode) {
        activity.finish();
    }

    /**
     * Only the device name is refreshed; metadata and ad views are left alone.
     */
    @Override
    public void d() {
        ExpandedControllerActivity.updateDeviceNameOf(activity);
    }
}
