// Stand-in for CameraView's BitmapCallback (com.otaliastudios:cameraview, AAR, not served): receives
// a bitmap decoded by CameraUtils.decodeBitmap (null when the bytes could not be decoded).
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
