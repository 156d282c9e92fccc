/*
 * Represents a 3x3 projective matrix, where field mRC holds row R and column C, and maps 2D points
 * by dividing the first two rows by the third. squareToQuad builds the matrix taking the unit
 * square's corners (0,0), (1,0), (1,1), (0,1) to four given points. quadToSquare inverts that, and
 * quadToQuad chains the two so any source quadrilateral maps onto a destination one. Every
 * operation returns a new instance; only the mapPoints methods change data, writing results into
 * the caller's arrays.
 */
package perspective;

/**
 * Perspective transform in two dimensions, computed from four source and four destination points.
 */
public final class PerspectiveTransform {

    /**
     * m20, m21 and m22 form the row that supplies the divisor in mapPoints; for affine matrices
     * they are 0, 0 and 1.
     */
    public final float m00;
    public final float m10;
    public final float m20;
    public final float m01;
    public final float m11;
    public final float m21;
    public final float m02;
    public final float m12;
    public final float m22;

    /**
     * Arguments arrive row by row, while the fields are assigned in a different order; both name
     * the same elements.
     */
    public PerspectiveTransform(float m00, float m01, float m02,
                                float m10, float m11, float m12,
                                float m20, float m21, float m22) {
        this.m00 = m00;
        this.m10 = m10;
        this.m20 = m20;
        this.m01 = m01;
        this.m11 = m11;
        this.m21 = m21;
        this.m02 = m02;
        this.m12 = m12;
        this.m22 = m22;
    }

    public static PerspectiveTransform quadToQuad(float x0,
                                                  float y0,
                                                  float x1,
                                                  float y1,
                                                  float x2,
                                                  float y2,
                                                  float x3,
                                                  float y3,
                                                  float x0p,
                                                  float y0p,
                                                  float x1p,
                                                  float y1p,
                                                  float x2p,
                                                  float y2p,
                                                  float x3p,
                                                  float y3p) {
        // Source quad to unit square first, then unit square to destination quad.
        PerspectiveTransform qToS = quadToSquare(x0, y0, x1, y1, x2, y2, x3, y3);
        PerspectiveTransform sToQ = squareToQuad(x0p, y0p, x1p, y1p, x2p, y2p, x3p, y3p);
        // multiply computes this times other, and points are column vectors, so qToS is applied
        // first.
        return sToQ.multiply(qToS);
    }

    /**
     * The adjoint equals the inverse scaled by the determinant, and that common factor cancels in
     * mapPoints' division.
     */
    public static PerspectiveTransform quadToSquare(float x0,
                                                    float y0,
                                                    float x1,
                                                    float y1,
                                                    float x2,
                                                    float y2,
                                                    float x3,
                                                    float y3) {
        // Here, the adjoint serves as the inverse:
        return squareToQuad(x0, y0, x1, y1, x2, y2, x3, y3).invert();
    }

    public static PerspectiveTransform squareToQuad(float x0,
                                                    float y0,
                                                    float x1,
                                                    float y1,
                                                    float x2,
                                                    float y2,
                                                    float x3,
                                                    float y3) {
        // dx3 and dy3 are zero exactly when x0 + x2 = x1 + x3 and the same holds for y, meaning
        // the quad is a parallelogram. For corners (0,0), (2,0), (2,2), (0,2) both are 0, and the
        // affine branch yields m00 = 2, m11 = 2, a plain scale.
        float dx3 = x0 - x1 + x2 - x3;
        float dy3 = y0 - y1 + y2 - y3;
        // The test is exact, so a quad that is only nearly a parallelogram takes the projective
        // branch with small a13 and a23.
        if (dx3 == 0.0f && dy3 == 0.0f) {
            // Affine
            return new PerspectiveTransform(x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0,
                    0.0f, 0.0f, 1.0f);
        } else {
            float dx1 = x1 - x2;
            float dx2 = x3 - x2;
            float dy1 = y1 - y2;
            float dy2 = y3 - y2;
            // When the edges from corner 2 to corners 1 and 3 are parallel the denominator is 0,
            // and float division makes a13 and a23 infinite or NaN.
            float denominator = dx1 * dy2 - dx2 * dy1;
            float a13 = (dx3 * dy2 - dx2 * dy3) / denominator;
            float a23 = (dx1 * dy3 - dx3 * dy1) / denominator;
            // Check for corner 1: with x = 1, y = 0 the divisor is 1 + a13 and the x numerator is
            // x1 * (1 + a13), so the point lands exactly on (x1, y1).
            return new PerspectiveTransform(x1 - x0 + a13 * x1, x3 - x0 + a23 * x3, x0,
                    y1 - y0 + a13 * y1, y3 - y0 + a23 * y3, y0,
                    a13, a23, 1.0f);
        }
    }

    /**
     * Each entry is a cofactor placed in transposed position, giving the adjugate with no division
     * by the determinant.
     */
    public PerspectiveTransform invert() {
        return new PerspectiveTransform(m11 * m22 - m21 * m12,
                m21 * m02 - m01 * m22,
                m01 * m12 - m11 * m02,
                m20 * m12 - m10 * m22,
                m00 * m22 - m20 * m02,
                m10 * m02 - m00 * m12,
                m10 * m21 - m20 * m11,
                m20 * m01 - m00 * m21,
                m00 * m11 - m10 * m01);
    }

    /**
     * Plain row-by-column product of this matrix with other, in that order.
     */
    public PerspectiveTransform multiply(PerspectiveTransform other) {
        return new PerspectiveTransform(
                m00 * other.m00 + m01 * other.m10 + m02 * other.m20,
                m00 * other.m01 + m01 * other.m11 + m02 * other.m21,
                m00 * other.m02 + m01 * other.m12 + m02 * other.m22,
                m10 * other.m00 + m11 * other.m10 + m12 * other.m20,
                m10 * other.m01 + m11 * other.m11 + m12 * other.m21,
                m10 * other.m02 + m11 * other.m12 + m12 * other.m22,
                m20 * other.m00 + m21 * other.m10 + m22 * other.m20,
                m20 * other.m01 + m21 * other.m11 + m22 * other.m21,
                m20 * other.m02 + m21 * other.m12 + m22 * other.m22);
    }

    /**
     * 投影变换设置
     * @param points 交替存放的 x、y 坐标，原地变换
     */
    public void mapPoints(float[] points) {
        // max is length minus one so a trailing unpaired value is skipped: a length of 5 maps
        // pairs (0,1) and (2,3) and leaves index 4 unchanged.
        int max = points.length - 1;
        for (int i = 0; i < max; i += 2) {
            float x = points[i];
            float y = points[i + 1];
            // Points where this divisor is 0 map to infinite or NaN coordinates.
            float denominator = m20 * x + m21 * y + m22;
            // x and y were copied first because both outputs need the original pair.
            points[i] = (m00 * x + m01 * y + m02) / denominator;
            points[i + 1] = (m10 * x + m11 * y + m12) / denominator;
        }
    }

    /**
     * 投影变换设置，x、y 坐标分开存放，原地变换
     * @param xValues x 坐标
     * @param yValues y 坐标
     */
    public void mapPoints(float[] xValues, float[] yValues) {
        // The count comes from xValues, so yValues must be at least as long; any extra y values
        // are left unchanged.
        int length = xValues.length;
        for (int i = 0; i < length; i++) {
            float x = xValues[i];
            float y = yValues[i];
            float denominator = m20 * x + m21 * y + m22;
            xValues[i] = (m00 * x + m01 * y + m02) / denominator;
            yValues[i] = (m10 * x + m11 * y + m12) / denominator;
        }
    }

}
