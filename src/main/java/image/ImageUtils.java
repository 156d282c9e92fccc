/*
 * Rotates bitmaps about their centre with a Matrix.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/** Bitmap transforms. */
public class ImageUtils {

    /** A copy of the bitmap turned by degrees (clockwise when positive); null stays null. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // For any multiple of 360, negative ones included, the same bitmap is returned rather than
        // a copy.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        // createBitmap sizes the result to the turned bounds, so a 100 by 40 bitmap turned 90
        // degrees becomes 40 by 100.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
