/*
 * Finds several barcodes in one bitmap by wrapping a single-result Reader and searching
 * recursively. processImage decodes the current image, records the hit in image-wide coordinates
 * unless its text was already seen, and then recurses into the strips left, above, right and below
 * the hit's bounding box. Each crop carries the offset of its origin, so that shiftResult can map
 * the points back. All recursive calls share one results list, which decodeAllWithHints creates
 * empty and turns into an array. A failed decode in any region ends the search in that region
 * only.
 */
package app.barcode2;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * 一次扫描图片识别多个二维码
 */
public final class MultiBarcodeReader implements MultipleBarcodeReader {

    /**
     * Single-result reader that is run on the whole image and on every cropped strip.
     */
    public final Reader delegate;
    /**
     * The top call passes depth 0 and each recursion adds 1, so at most five nested levels are
     * decoded.
     */
    public static final int MAX_DEPTH = 4;
    /**
     * A side strip is searched only if it is wider or taller than this many pixels.
     */
    public static final int MIN_DIMENSION = 100;
    /**
     * Zero-length array used only as the type argument for List.toArray.
     */
    public static final Result[] EMPTY_RESULTS = new Result[0];

    public MultiBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }
    /**
     * Builds a new Result whose points are moved by (dx, dy) and copies the text, bytes, format,
     * timestamp and metadata. A null point array returns the input unchanged, and null entries
     * stay null.
     */
    public static Result shiftResult(Result result, int dx, int dy) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null) {
            return result;
        }
        ResultPoint[] shifted = new ResultPoint[points.length];
        for (int i = 0; i < points.length; i++) {
            ResultPoint p = points[i];
            if (p != null) {
                shifted[i] = new ResultPoint(p.getX() + dx, p.getY() + dy);
            }
        }
        Result r = new Result(result.getText(), result.getRawBytes(), result.getNumBits(), shifted, result.getBarcodeFormat(), result.getTimestamp());
        r.putAllMetadata(result.getResultMetadata());
        return r;
    }

    @Override
    public Result[] decodeAll(BinaryBitmap image) throws NotFoundException {
        return decodeAllWithHints(image, null);
    }
    /**
     * The order of results follows the recursion: the current hit first, then the hits from the
     * left, top, right and bottom strips.
     */
    public final void processImage(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int offsetX, int offsetY, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }
        try {
            Result result = delegate.decode(image, hints);
            // Hits count as duplicates when their text is equal, so the same code found again in
            // an overlapping strip is dropped, but the search still continues around it.
            boolean duplicate = false; // 避免重复（基于扫描内容）
            for (Result existing : results) {
                if (existing.getText().equals(result.getText())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                Result shifted = shiftResult(result, offsetX, offsetY);
                results.add(shifted);
            }
            // 在当前结果周围继续搜索：在矩形区域划分子区域进行递归处理
            ResultPoint[] points = result.getResultPoints();
            if (points == null || points.length == 0) {
                return;
            }
            // The box starts inverted (min at the image size, max at 0), so that the first
            // non-null point sets all four bounds. The points are still relative to this image,
            // which is what crop needs.
            float minX = image.getWidth();
            float minY = image.getHeight();
            float maxX = 0.0f;
            float maxY = 0.0f;
            for (ResultPoint point : points) {
                if (point == null) {
                    continue;
                }
                float x = point.getX();
                float y = point.getY();
                if (x < minX) minX = x;
                if (y < minY) minY = y;
                if (x > maxX) maxX = x;
                if (y > maxY) maxY = y;
            }
            // For example, an 800x600 image with a code spanning x 300..500 and y 200..400 yields
            // a left strip 300 wide, a top strip 800x200, a right strip from x 500 of width 300,
            // and a bottom strip from y 400 of height 200.
            int imgWidth = image.getWidth();
            int imgHeight = image.getHeight();

            // 搜索左侧区域
            if (minX > MIN_DIMENSION) {
                BinaryBitmap newImg = image.crop(0, 0, (int) minX, imgHeight);
                processImage(newImg, hints, results, offsetX, offsetY, depth + 1);
            }
            // 搜索顶部区域
            if (minY > MIN_DIMENSION) {
                BinaryBitmap newImg = image.crop(0, 0, imgWidth, (int) minY);
                processImage(newImg, hints, results, offsetX, offsetY, depth + 1);
            }
            // 搜索右侧区域
            if (maxX < imgWidth - MIN_DIMENSION) {
                BinaryBitmap newImg = image.crop((int) maxX, 0, imgWidth - (int) maxX, imgHeight);
                // The right strip starts at maxX, so maxX is added to the X offset. The left and
                // top strips start at 0 and keep the parent offset.
                processImage(newImg, hints, results, offsetX + (int) maxX, offsetY, depth + 1);
            }
            // 搜索底部区域
            if (maxY < imgHeight - MIN_DIMENSION) {
                BinaryBitmap newImg = image.crop(0, (int) maxY, imgWidth, imgHeight - (int) maxY);
                processImage(newImg, hints, results, offsetX, offsetY + (int) maxY, depth + 1);
            }
        } catch (ReaderException e) {
            // 本次搜索未找到
        }
    }

    @Override
    public Result[] decodeAllWithHints(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        processImage(image, hints, results, 0, 0, 0);
        // An empty list after the whole recursion means no region decoded.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(EMPTY_RESULTS);
    }
}
