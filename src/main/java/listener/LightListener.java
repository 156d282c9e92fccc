/*
 * Single no-argument callback, so a lambda or method reference fits.
 */
package listener;

/** Told when the page is shown. */
public interface LightListener {
    void onShown();
}
