/*
 * Wraps a native dither engine through one static handle. The static block creates that handle
 * after loading the library, with no fallback, and every call uses it, so settings persist between
 * calls. processImage sets the blue-removal value, passes ARGB pixels to the native side and wraps
 * the output in a new bitmap.
 */
package com.belrivan.imageproc;

import android.graphics.Bitmap;

public class YKImageProcNew {
    public static long nativeHandle;

    static {
        System.loadLibrary("YKImageProc_java");
        nativeHandle = createNativeDither();
    }

    private static native long createNativeDither();
    private static native int process(long handle, int[] input, int[] output, int width, int height, int channel, int pictureMode, int clipMode);
    private static native int setBinaryRemoveBlueParams(long handle, float val);
    private static native int setDitherDotParams(long handle, float val);

    public static Bitmap processImage(Bitmap bitmap, int pictureMode, int clipMode) {
        setBinaryRemoveBlueParams(nativeHandle, 0.25f);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int[] pixels = new int[w * h];
        int[] outPixels = new int[w * h];
        // The channel count given to the native side is 4 for ARGB_8888 and 3 for any other
        // config.
        int bpp = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? 4 : 3;

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        process(nativeHandle, pixels, outPixels, w, h, bpp, pictureMode, clipMode);
        return Bitmap.createBitmap(outPixels, 0, w, w, h, bitmap.getConfig());
    }

    public static int setDitherDot(float val) {
        return setDitherDotParams(nativeHandle, val);
    }
}
