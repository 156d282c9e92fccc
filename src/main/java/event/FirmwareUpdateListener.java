/*
 * onReady passes the local path of the file; onError passes a path too.
 */
package event;

/** Firmware download outcome; onPrinterMissing when no printer is ready to take it. */
public interface FirmwareUpdateListener {
    void onPrinterMissing();

    void onReady(String localPath);

    void onError(String path);
}
