/*
 * Contract for readers that return several barcodes from one bitmap, with or without decode hints;
 * both methods declare NotFoundException.
 */
package app.barcode2;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;

public interface MultipleBarcodeReader {
    Result[] decodeAll(BinaryBitmap image) throws NotFoundException;
    Result[] decodeAllWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
