/*
 * Stacks a zoomable image under a circular mask and, on request, saves the pixels inside the
 * circle as a round PNG. setPath loads the image and sets its zoom and pan limits, and setRotate
 * turns it in steps clamped to 0 to 270 degrees. cropCircle captures what the view currently
 * shows, so the result reflects the user's latest zoom, pan and rotation.
 */
package com.obvenex.core.widget.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import dev.utils.app.ScreenUtils;

import app.support.BitmapUtils;

public class CropView
        extends FrameLayout {

    public SubsamplingScaleImageView imageView;

    /**
     * Last angle passed through setRotate, in degrees.
     */
    public int rotate = ROTATE.ROTATE_0.getDegrees();

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new SubsamplingScaleImageView(context);
        final CircleMaskView view = new CircleMaskView(context);
        // Order matters: the image is added first so the mask is drawn above it.
        addView(imageView);
        addView(view);
    }

    /**
     * File path last given to setPath.
     */
    public String path;

    // Cuts the area under the circular mask out of the view and saves it
    public String cropCircle() {
        final Bitmap src = BitmapUtils.captureView(this);

        // This cuts a square with sides of 2 * radius, centred on ScreenUtils.getScreenWidth() / 2 across and
        // getHeight() / 2 down. For example, radius 300 gives a 600x600 square. It throws if the
        // square falls outside the captured bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(src, ScreenUtils.getScreenWidth() / 2 - CircleMaskView.radius, getHeight() / 2 - CircleMaskView.radius, CircleMaskView.radius * 2, CircleMaskView.radius * 2);

        // ARGB_8888 keeps an alpha channel, so the corners outside the circle stay transparent in
        // the saved PNG.
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLUE);
        Rect r = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // A corner radius equal to half the square's side turns the rounded rectangle into a full
        // circle; blue only marks the area and never appears in the output.
        canvas.drawRoundRect(new RectF(r), CircleMaskView.radius, CircleMaskView.radius, paint);

        // SRC_IN keeps the bitmap's pixels only where the circle was drawn and drops the rest.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return BitmapUtils.saveAsPng(output);
    }

    public void setRotate(int rotate) {
        // Values outside 0 to 270 wrap around: -90 becomes 270 and 360 becomes 0, while in-range
        // values such as 45 pass through unchanged.
        if (rotate < ROTATE.ROTATE_0.getDegrees())
            rotate = ROTATE.ROTATE_270.getDegrees();
        else if (rotate > ROTATE.ROTATE_270.getDegrees())
            rotate = ROTATE.ROTATE_0.getDegrees();

        this.rotate = rotate;

        // Rotates the child view as a whole, not the bitmap data.
        imageView.setRotation(rotate);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        super.dispatchDraw(canvas);
        // Invalidating from inside the draw pass schedules another draw, so the view redraws
        // continuously.
        invalidate();
    }

    public int getRotate() {
        return rotate;
    }

    public void setPath(final String path) {
        this.path = path;

        // The decoded image is scaled toward a width equal to the circle's diameter before it is
        // shown.
        final Bitmap bmp = BitmapUtils.scaleToWidth(BitmapFactory.decodeFile(path), CircleMaskView.radius * 2);

        // The longer side sets the minimum zoom. For example, a 600x400 image with ScreenUtils.getScreenWidth() = 1080
        // gives 600 / 1080 ≈ 0.556.
        float imageMinScale = bmp.getWidth() >= bmp.getHeight() ? bmp.getWidth() * 1f / (ScreenUtils.getScreenWidth() * 1f) : bmp.getHeight() * 1f / (ScreenUtils.getScreenHeight() * 1f);
        imageView.setMinScale(imageMinScale);
        // A custom minimum scale type makes the viewer use the minimum scale set just above.
        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        // PAN_LIMIT_CENTER lets any point of the image be moved to the centre, so every part can
        // be brought under the circle.
        imageView.setPanLimit(SubsamplingScaleImageView.PAN_LIMIT_CENTER);
        // Starts at scale 1 with the image's top-left point (0, 0) placed at the centre of the
        // view.
        imageView.setImage(ImageSource.bitmap(bmp), new ImageViewState(1f, new PointF(0, 0), SubsamplingScaleImageView.ORIENTATION_0));
    }

    /**
     * Allowed rotation steps in degrees; setRotate uses the first and last values as its wrap
     * limits.
     */
    public enum ROTATE {

        ROTATE_0(0), ROTATE_90(90), ROTATE_180(180), ROTATE_270(270);

        public int degrees;

        ROTATE(int degrees) {
            this.degrees = degrees;
        }

        public int getDegrees() {
            return degrees;

        }

        public static ROTATE[] all() {
            return new ROTATE[]{
                    ROTATE_0, ROTATE_90, ROTATE_180, ROTATE_270
            };
        }
    }
}
