/*
 * Encodes text with ZXing's MultiFormatWriter and turns the resulting bit matrix into a bitmap
 * pixel by pixel; encodeQrCode is encodeBarcode fixed to QR. Encoding errors become a null return,
 * so callers must check for null.
 */
package app.encoder;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/** Barcodes and QR codes as black-on-white bitmaps, drawn with ZXing. */
public class BarcodeEncoder {

    /** The barcode scaled to width x height; null when the content can't be encoded in the format. */
    public static Bitmap encodeBarcode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets non-ASCII text be encoded in the formats that accept it.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // No quiet zone: the bars reach the bitmap's edges.
        hints.put(EncodeHintType.MARGIN, 0);
        if (format == BarcodeFormat.QR_CODE) {
            // The app draws its logo over the middle of its QR codes; only level H reads through it.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        try {
            // The bitmap takes the matrix's size, which the writer may make larger than width x
            // height when the content needs it.
            return toBitmap(new MultiFormatWriter().encode(content, format, width, height, hints));
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap encodeQrCode(String content, int width, int height) {
        return encodeBarcode(content, BarcodeFormat.QR_CODE, width, height);
    }

    public static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One int per pixel, width x height in all.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order: with width 3, pixel (2, 1) lands at index 5.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
