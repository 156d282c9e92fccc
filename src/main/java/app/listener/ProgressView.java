/*
 * All three calls take no arguments; the host decides what progress looks like.
 */
package app.listener;

/** A panel's close button and the progress it asks its host to show. */
public interface ProgressView {
    void onClickClose();

    void onShowProgress();

    void onDismissProgress();
}
