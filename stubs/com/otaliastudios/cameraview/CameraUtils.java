// Stand-in for CameraView's CameraUtils (com.otaliastudios:cameraview, AAR, not served):
// decodeBitmap(bytes, callback) decodes a taken picture and hands the bitmap to the callback later
// on the main thread. The tree named it camera.BitmapDecoder.decode.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class CameraUtils {
    private CameraUtils() {
    }

    public static void decodeBitmap(byte[] source, BitmapCallback callback) {
        // This decodes on the main thread and ignores EXIF rotation, while the library decodes in
        // the background.
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = source == null ? null : BitmapFactory.decodeByteArray(source, 0, source.length);
            callback.onBitmapReady(bitmap);
        });
    }
}
