/*
 * onSuccess and onFailure forward to onComplete and onCancel. An implementation that overrides
 * onSuccess no longer gets onComplete unless it calls it itself.
 */
package download;

/**
 * Download progress and outcome, all on the main thread. Implement what you need:
 * onSuccess defaults to onComplete and onFailure to onCancel.
 */
public interface DownloadCallback {

    default void onProgress(int progress) {
    }

    default void onSuccess() {
        onComplete();
    }

    default void onFailure() {
        onCancel();
    }

    default void onComplete() {
    }

    default void onCancel() {
    }
}
