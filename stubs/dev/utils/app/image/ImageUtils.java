// Stand-in for DevUtils' ImageUtils (AAR, not served here): h0(bitmap, path) = save the bitmap as PNG at path
// (parent dirs made); false when the bitmap is missing or the file can't be written.
package dev.utils.app.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {
    private ImageUtils() {
    }

    public static boolean h0(Bitmap bitmap, String path) {
        if (bitmap == null || bitmap.isRecycled() || path == null) return false;
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
