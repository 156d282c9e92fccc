/*
 * Turns text into a QR code bitmap by delegating to the app's bar code encoder.
 */
package qrcode;

import android.graphics.Bitmap;

import app.encoder.BarcodeEncoder;

/** QR codes as bitmaps. */
public class QrBitmapEncoder {

    /**
     * Hands content, width and height to BarcodeEncoder.encodeQrCode unchanged.
     */
    public static Bitmap encode(String content, int width, int height) {
        return BarcodeEncoder.encodeQrCode(content, width, height);
    }
}
