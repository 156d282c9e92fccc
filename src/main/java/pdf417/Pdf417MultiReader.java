/*
 * Reads PDF417 symbols from a bitmap with the zxing detector and scanning decoder. The single and
 * multiple entry points both go through decodeAll, differing in the multiple flag handed to the
 * detector and in error handling: decode returns the first result or throws NotFoundException,
 * while decodeMultiple turns format and checksum failures into NotFoundException. For each
 * detected symbol, codeword width bounds are derived from its eight vertices before decoding.
 */
package pdf417;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.common.DecoderResult;

/**
 * PDF417二维码解码器
 */
public final class Pdf417MultiReader implements Reader, MultipleBarcodeReader {
    /**
     * Shared zero-length array for toArray; the reader keeps no other state, which is why reset
     * has nothing to do.
     */
    public static final Result[] EMPTY_RESULTS = new Result[0];

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException, ChecksumException {
        Result[] results = decodeAll(image, hints, false);
        Result result;
        // An empty array means nothing was decoded; the assignment inside the condition picks the
        // first symbol.
        if (results.length == 0 || (result = results[0]) == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result;
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * 解码二维码中的所有条码
     */
    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            return decodeAll(image, hints, true);
        } catch (FormatException | ChecksumException e) {
            // One failing symbol discards results already decoded for others, since the whole call
            // fails.
            throw NotFoundException.getNotFoundInstance();
        }
    }

    public static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType, ?> hints, boolean multiple)
            throws NotFoundException, FormatException, ChecksumException {
        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectionResult = Detector.detect(image, hints, multiple);
        // vertices：角、顶点
        for (ResultPoint[] vertices : detectionResult.getPoints()) {
            // Vertices 4 to 7 go to the decoder as its four bound points; the width limits come
            // from pairing them with vertices 0 to 3.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(
                    detectionResult.getBits(),
                    vertices[4], vertices[5], vertices[6], vertices[7],
                    minCodewordWidth(vertices),
                    maxCodewordWidth(vertices));
            Result result = new Result(
                    decoderResult.getText(),
                    decoderResult.getRawBytes(),
                    vertices,
                    BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // getOther holds the library's PDF417ResultMetadata, filled by the scanning decoder,
            // or null.
            PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ResultMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
            }
            results.add(result);
        }
        return results.toArray(EMPTY_RESULTS);
    }

    public static int maxCodewordWidth(ResultPoint[] p) {
        // Largest of four column distances, two scaled by 17/18; distances 34, 36, 30 and a
        // missing point give max(34, 36*17/18=34, 30, 0) = 34.
        return Math.max(
                Math.max(
                        columnDistance(p[0], p[4]),
                        columnDistance(p[6], p[2]) * 17 / 18
                ),
                Math.max(
                        columnDistance(p[1], p[5]),
                        columnDistance(p[7], p[3]) * 17 / 18
                )
        );
    }

    public static int columnDistance(ResultPoint a, ResultPoint b) {
        // Horizontal distance only, truncated to int; a missing point yields 0 so it cannot raise
        // the maximum.
        return (a == null || b == null) ? 0 : (int) Math.abs(a.getX() - b.getX());
    }

    public static int minCodewordWidth(ResultPoint[] p) {
        // Smallest of the same four distances with the same 17/18 scaling; 34, 36, 30 and 18 give
        // min(34, 34, 30, 17) = 17.
        return Math.min(
                Math.min(
                        minColumnDistance(p[0], p[4]),
                        minColumnDistance(p[6], p[2]) * 17 / 18
                ),
                Math.min(
                        minColumnDistance(p[1], p[5]),
                        minColumnDistance(p[7], p[3]) * 17 / 18
                )
        );
    }

    public static int minColumnDistance(ResultPoint a, ResultPoint b) {
        // A missing point yields Integer.MAX_VALUE, so an unscaled pair with a gap cannot lower
        // the minimum.
        return (a == null || b == null) ? Integer.MAX_VALUE : (int) Math.abs(a.getX() - b.getX());
    }
}
