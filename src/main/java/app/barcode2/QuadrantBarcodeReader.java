/*
 * Decorates a Reader so that it decodes parts of the image instead of the whole. It tries the four
 * quadrants in the order top-left, top-right, bottom-left, bottom-right, and then a centered
 * half-size window. The first success is returned, with its points moved back into full-image
 * coordinates. Only NotFoundException moves the search on to the next region.
 */
package app.barcode2;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * 尝试四分之一图像进行识别。
 */
public final class QuadrantBarcodeReader implements Reader {
    public final Reader delegate; // 被装饰的原始识别器

    public QuadrantBarcodeReader(Reader delegate) {
        this.delegate = delegate;
    }
    // 移动结果点
    public static void shiftPoints(ResultPoint[] points, int offsetX, int offsetY) {
        // Replaces the non-null entries of the given array in place instead of returning a new
        // one. A null array is ignored.
        if (points == null) return;
        for (int i = 0; i < points.length; i++) {
            ResultPoint p = points[i];
            if (p != null) {
                points[i] = new ResultPoint(p.getX() + offsetX, p.getY() + offsetY);
            }
        }
    }
    // 四分之一扫描
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // The integer halving drops the last row or column for odd sizes. For a width of 101,
        // halfWidth is 50, so the quadrants cover x 0..99 only.
        int width = image.getWidth();
        int height = image.getHeight();
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        try { // 左上象限
            // The top-left crop starts at the origin, so its points need no shift.
            return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException e1) {
            // 继续尝试其他象限
        }

        try { // 右上象限
            BinaryBitmap rightTop = image.crop(halfWidth, 0, halfWidth, halfHeight);
            Result result = delegate.decode(rightTop, hints);
            shiftPoints(result.getResultPoints(), halfWidth, 0);
            return result;
        } catch (NotFoundException e2) {
            // 继续
        }

        try { // 左下象限
            BinaryBitmap leftBottom = image.crop(0, halfHeight, halfWidth, halfHeight);
            Result result = delegate.decode(leftBottom, hints);
            shiftPoints(result.getResultPoints(), 0, halfHeight);
            return result;
        } catch (NotFoundException e3) {
            // 继续
        }

        try { // 右下象限
            BinaryBitmap rightBottom = image.crop(halfWidth, halfHeight, halfWidth, halfHeight);
            Result result = delegate.decode(rightBottom, hints);
            shiftPoints(result.getResultPoints(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException e4) {
            // 继续
        }

        // 中心象限（取中间部分）
        int cx = halfWidth / 2;
        // The center window is half the width and height, offset by a quarter. For 800x600 this
        // gives halfWidth 400, cx 200 and cy 150, so the window covers x 200..600 and y 150..450.
        int cy = halfHeight / 2;
        BinaryBitmap center = image.crop(cx, cy, halfWidth, halfHeight);
        // The center window is the last attempt and is not wrapped in a try block. Its exceptions,
        // like any ChecksumException or FormatException from an earlier quadrant, reach the
        // caller.
        Result result = delegate.decode(center, hints);
        shiftPoints(result.getResultPoints(), cx, cy);
        return result;
    }
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);// 默认使用无额外提示的四分扫描
    }

    @Override
    public void reset() {
        // This reader holds no state of its own, so a reset only needs to reach the delegate.
        delegate.reset();
    }
}
