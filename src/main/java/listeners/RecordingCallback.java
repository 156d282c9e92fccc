/*
 * Three callbacks: the saved file path, plus showing and hiding the progress display.
 */
package listeners;

/** Outcome of the voice QR recording dialog: the saved file, and the progress to show meanwhile. */
public interface RecordingCallback {
    void onRecordingSaved(String path);

    void onShowProgress();

    void onDismissProgress();
}
