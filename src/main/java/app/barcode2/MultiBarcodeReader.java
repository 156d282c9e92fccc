package app.barcode2;

import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l7.b_2;
import l7.j_2;
import l7.k_2;
import l7.l_2;

/**
 * 一次扫描图片识别多个二维码
 */
public final class MultiBarcodeReader implements MultipleBarcodeReader {

    public final j_2 delegate;
    /**
     * Recursion stops once depth exceeds 4, so levels 0 to 4 are decoded.
     */
    public static final int MAX_DEPTH = 4;
    /**
     * A strip beside a found code is searched only when it is more than 100 pixels wide or tall.
     */
    public static final int MIN_DIMENSION = 100;
    public static final k_2[] EMPTY_RESULTS = new k_2[0];

    public MultiBarcodeReader(j_2 delegate) {
        this.delegate = delegate;
    }
    /**
     * Returns a new result with every point offset and the e() metadata copied. A null point array
     * returns the same object. Null entries stay null.
     */
    public static k_2 shiftResult(k_2 result, int dx, int dy) {
        l_2[] points = result.f();
        if (points == null) {
            return result;
        }
        l_2[] shifted = new l_2[points.length];
        for (int i = 0; i < points.length; i++) {
            l_2 p = points[i];
            if (p != null) {
                shifted[i] = new l_2(p.c() + dx, p.d() + dy);
            }
        }
        k_2 r = new k_2(result.g(), result.d(), result.c(), shifted, result.b(), result.h());
        r.i(result.e());
        return r;
    }

    @Override
    public k_2[] decodeAll(b_2 image) throws NotFoundException {
        return decodeAllWithHints(image, null);
    }
    public final void processImage(b_2 image, Map<DecodeHintType, ?> hints, List<k_2> results, int offsetX, int offsetY, int depth) {
        if (depth > MAX_DEPTH) {
            return;
        }
        try {
            k_2 result = delegate.b(image, hints);
            // Duplicates are matched on g() text. A repeated code is not added again, but the area
            // around it is still searched.
            boolean duplicate = false; // 避免重复（基于扫描内容）
            for (k_2 existing : results) {
                if (existing.g().equals(result.g())) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                k_2 shifted = shiftResult(result, offsetX, offsetY);
                results.add(shifted);
            }
            // 在当前结果周围继续搜索：在矩形区域划分子区域进行递归处理
            l_2[] points = result.f();
            if (points == null || points.length == 0) {
                return;
            }
            // The bounds start inverted so that any non-null point narrows them. If every point is
            // null they stay at width and height for min and 0 for max.
            float minX = image.e();
            float minY = image.d();
            float maxX = 0.0f;
            float maxY = 0.0f;
            for (l_2 point : points) {
                if (point == null) {
                    continue;
                }
                float x = point.c();
                float y = point.d();
                if (x < minX) minX = x;
                if (y < minY) minY = y;
                if (x > maxX) maxX = x;
                if (y > maxY) maxY = y;
            }
            int imgWidth = image.e();
            int imgHeight = image.d();

            // 搜索左侧区域
            if (minX > MIN_DIMENSION) {
                // The left and top strips keep the caller's offset because their origin is
                // unchanged. The right and bottom strips add maxX or maxY. For example, with width
                // 800 and maxX 500 the crop starts at x=500 with width 300, and offset +500.
                b_2 newImg = image.a(0, 0, (int) minX, imgHeight);
                processImage(newImg, hints, results, offsetX, offsetY, depth + 1);
            }
            // 搜索顶部区域
            if (minY > MIN_DIMENSION) {
                // The strips overlap at the corners, so one code can be decoded from several
                // branches. The g() check keeps only the first.
                b_2 newImg = image.a(0, 0, imgWidth, (int) minY);
                processImage(newImg, hints, results, offsetX, offsetY, depth + 1);
            }
            // 搜索右侧区域
            if (maxX < imgWidth - MIN_DIMENSION) {
                b_2 newImg = image.a((int) maxX, 0, imgWidth - (int) maxX, imgHeight);
                processImage(newImg, hints, results, offsetX + (int) maxX, offsetY, depth + 1);
            }
            // 搜索底部区域
            if (maxY < imgHeight - MIN_DIMENSION) {
                b_2 newImg = image.a(0, (int) maxY, imgWidth, imgHeight - (int) maxY);
                processImage(newImg, hints, results, offsetX, offsetY + (int) maxY, depth + 1);
            }
        } catch (ReaderException e) {
            // 本次搜索未找到
        }
    }

    @Override
    public k_2[] decodeAllWithHints(b_2 image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<k_2> results = new ArrayList<>();
        processImage(image, hints, results, 0, 0, 0);
        // Throws only when no branch found anything. Otherwise the partial list is returned.
        if (results.isEmpty()) {
            throw NotFoundException.a();
        }
        return results.toArray(EMPTY_RESULTS);
    }
}
