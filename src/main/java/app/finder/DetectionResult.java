/*
 * Pairs the bit matrix that was searched, rotated or not, with the point groups found in it, so
 * coordinates are read against the matrix they came from.
 */
package app.finder;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.List;

public final class DetectionResult {

    public final BitMatrix bits;
    public final List<ResultPoint[]> points;

    public DetectionResult(BitMatrix bits, List<ResultPoint[]> points) {
        this.bits = bits;
        this.points = points;
    }

    public BitMatrix getBits() {
        return bits;
    }

    public List<ResultPoint[]> getPoints() {
        return points;
    }
}
