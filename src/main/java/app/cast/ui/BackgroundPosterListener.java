/*
 * Only holds the expanded controller activity; the second constructor argument is not kept and no
 * methods are defined.
 */
package app.cast.ui;

/**
 * Listener handed with the background image binding of the expanded controller.
 */
public final class BackgroundPosterListener {
    public final ExpandedControllerActivity activity;

    public BackgroundPosterListener(ExpandedControllerActivity activity, Object unused) {
        this.activity = activity;
    }
}
