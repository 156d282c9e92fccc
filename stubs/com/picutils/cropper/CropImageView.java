// Stand-in for Android-Image-Cropper's CropImageView (picture utils, not served): shows a bitmap
// fitted into the view, turned by the rotation, with a crop window (CropOverlayView) over it.
// getCroppedImage() gives the part of the bitmap under the window, turned like the view shows it.
// The window covers the whole image on each new bitmap, rotation and reset, or the largest centred
// window of the fixed aspect ratio (setAspectRatio); clearAspectRatio()/setFreeAspectRatio() let it
// take any shape. resetCropRect() also undoes the rotation; rotateImage(degrees) turns clockwise
// by that much. Obfuscated name as the code calls it: `v()` shows the crop window again over the
// whole image.
package com.picutils.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    private final ImageView imageView;
    private final CropOverlayView cropOverlayView;
    private final Matrix imageMatrix = new Matrix();
    private Bitmap bitmap;
    private int degreesRotated;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView = new CropOverlayView(context);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        cropOverlayView.setVisibility(INVISIBLE);
    }

    /** Shows the bitmap unrotated, with the crop window over the whole image. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        degreesRotated = 0;
        imageView.setImageBitmap(bitmap);
        cropOverlayView.setVisibility(bitmap == null ? INVISIBLE : VISIBLE);
        applyImageMatrix();
    }

    /** Removes the image and hides the crop window. */
    public void clearImage() {
        bitmap = null;
        degreesRotated = 0;
        imageView.setImageBitmap(null);
        cropOverlayView.setCropWindowRect(new RectF());
        cropOverlayView.setVisibility(INVISIBLE);
    }

    public void hideCropOverlay() {
        cropOverlayView.setVisibility(INVISIBLE);
    }

    /** Shows the crop window again, over the whole image. */
    public void v() {
        cropOverlayView.setVisibility(bitmap == null ? INVISIBLE : VISIBLE);
        applyImageMatrix();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        cropOverlayView.setAspectRatio(aspectRatioX, aspectRatioY);
        cropOverlayView.resetCropWindow();
    }

    /** The window may take any shape; it stays where it is. */
    public void clearAspectRatio() {
        cropOverlayView.setAspectRatio(0, 0);
    }

    /** clearAspectRatio(). */
    public void setFreeAspectRatio() {
        clearAspectRatio();
    }

    /** Undoes the rotation and puts the window back over the whole image. */
    public void resetCropRect() {
        degreesRotated = 0;
        applyImageMatrix();
    }

    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) return;
        // Every turn puts the window back over the whole image, whereas the library turns the
        // chosen window along with the image.
        degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
        applyImageMatrix();
    }

    /** The part of the bitmap under the crop window, turned as shown; null without a bitmap. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) return null;
        Matrix inverse = new Matrix();
        if (!imageMatrix.invert(inverse) || cropOverlayView.getCropWindowRect().isEmpty()) {
            return rotated(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        RectF rect = new RectF(cropOverlayView.getCropWindowRect());
        inverse.mapRect(rect);
        int left = clamp(Math.round(rect.left), bitmap.getWidth());
        int top = clamp(Math.round(rect.top), bitmap.getHeight());
        int right = clamp(Math.round(rect.right), bitmap.getWidth());
        int bottom = clamp(Math.round(rect.bottom), bitmap.getHeight());
        if (right - left < 1 || bottom - top < 1) return null;
        return rotated(left, top, right - left, bottom - top);
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private Bitmap rotated(int x, int y, int width, int height) {
        Matrix rotation = new Matrix();
        rotation.setRotate(degreesRotated);
        return Bitmap.createBitmap(bitmap, x, y, width, height, rotation, true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyImageMatrix();
    }

    /** Turns and fits the bitmap into the view, centred, and puts the window over it. */
    private void applyImageMatrix() {
        int width = getWidth();
        int height = getHeight();
        imageMatrix.reset();
        if (bitmap == null || width == 0 || height == 0) {
            imageView.setImageMatrix(imageMatrix);
            return;
        }
        imageMatrix.setRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF turned = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(turned);
        float scale = Math.min(width / turned.width(), height / turned.height());
        imageMatrix.postTranslate(-turned.left, -turned.top);
        imageMatrix.postScale(scale, scale);
        imageMatrix.postTranslate((width - turned.width() * scale) / 2, (height - turned.height() * scale) / 2);
        imageView.setImageMatrix(imageMatrix);
        float[] points = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        imageMatrix.mapPoints(points);
        cropOverlayView.setBounds(points, width, height);
        cropOverlayView.resetCropWindow();
    }
}
