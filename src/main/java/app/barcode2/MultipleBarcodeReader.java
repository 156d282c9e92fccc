package app.barcode2;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;

import java.util.Map;

import l7.b_2;
import l7.k_2;

/**
 * Both methods declare NotFoundException for an image with no decodable barcode.
 */
public interface MultipleBarcodeReader {
    k_2[] decodeAll(b_2 image) throws NotFoundException;
    k_2[] decodeAllWithHints(b_2 image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
