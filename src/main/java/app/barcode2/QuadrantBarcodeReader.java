package app.barcode2;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Map;

import l7.b_2;
import l7.j_2;
import l7.k_2;
import l7.l_2;

/**
 * 尝试四分之一图像进行识别。
 */
public final class QuadrantBarcodeReader implements j_2 {
    /**
     * Every region is decoded by this reader. reset is forwarded to it.
     */
    public final j_2 delegate; // 被装饰的原始识别器

    public QuadrantBarcodeReader(j_2 delegate) {
        this.delegate = delegate;
    }
    // 移动结果点
    public static void shiftPoints(l_2[] points, int offsetX, int offsetY) {
        if (points == null) return;
        for (int i = 0; i < points.length; i++) {
            l_2 p = points[i];
            if (p != null) {
                points[i] = new l_2(p.c() + offsetX, p.d() + offsetY);
            }
        }
    }
    // 四分之一扫描
    @Override
    public k_2 b(b_2 image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        int width = image.e();
        int height = image.d();
        // Integer halving drops the last row or column on odd sizes. For example, width 101 gives
        // halfWidth 50, so the quadrants cover only columns 0 to 99.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        try { // 左上象限
            // Only NotFoundException moves on to the next region. Checksum and format errors
            // propagate at once and skip the remaining regions.
            return delegate.b(image.a(0, 0, halfWidth, halfHeight), hints);
        } catch (NotFoundException e1) {
            // 继续尝试其他象限
        }

        try { // 右上象限
            b_2 rightTop = image.a(halfWidth, 0, halfWidth, halfHeight);
            k_2 result = delegate.b(rightTop, hints);
            // Points come back in crop coordinates. They are shifted by the crop origin so they
            // refer to the full image. The top-left crop needs no shift.
            shiftPoints(result.f(), halfWidth, 0);
            return result;
        } catch (NotFoundException e2) {
            // 继续
        }

        try { // 左下象限
            b_2 leftBottom = image.a(0, halfHeight, halfWidth, halfHeight);
            k_2 result = delegate.b(leftBottom, hints);
            shiftPoints(result.f(), 0, halfHeight);
            return result;
        } catch (NotFoundException e3) {
            // 继续
        }

        try { // 右下象限
            b_2 rightBottom = image.a(halfWidth, halfHeight, halfWidth, halfHeight);
            k_2 result = delegate.b(rightBottom, hints);
            shiftPoints(result.f(), halfWidth, halfHeight);
            return result;
        } catch (NotFoundException e4) {
            // 继续
        }

        // 中心象限（取中间部分）
        int cx = halfWidth / 2;
        int cy = halfHeight / 2;
        // The last try is a centred half-size window. A 400x300 image is cropped at (100,75) with
        // size 200x150. Its exceptions reach the caller.
        b_2 center = image.a(cx, cy, halfWidth, halfHeight);
        k_2 result = delegate.b(center, hints);
        shiftPoints(result.f(), cx, cy);
        return result;
    }
    @Override
    public k_2 c(b_2 image) throws NotFoundException, ChecksumException, FormatException {
        // Same quadrant scan, with no hints.
        return b(image, null);// 默认使用无额外提示的四分扫描
    }

    @Override
    public void reset() {
        delegate.reset();
    }
}
