/*
 * Single-method callback, so progress can be handled by a lambda.
 */
package listener;

/** Download progress in percent. */
public interface DownloadProgressListener {
    void onProgress(int progress);
}
