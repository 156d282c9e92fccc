/*
 * Single-method callback with one flag, so a lambda fits.
 */
package listener;

/** Told when loading ends; true when what was loaded is ready to draw. */
public interface LoadCallback {
    void onLoadStateChanged(boolean loaded);
}
