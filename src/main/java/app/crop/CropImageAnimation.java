/*
 * Animates a crop screen from one captured state to another by blending crop points, the overlay's
 * crop window rectangle and the image matrix on each frame. Call setStartValues first, because it
 * calls reset(), and then setEndValues, before starting the animation. Each frame,
 * applyTransformation writes the blended values into the overlay view and the image view and
 * redraws both. The animation listens to itself and removes itself from the image view when it
 * ends.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.picutils.cropper.CropOverlayView;

/**
 * 裁剪图片动画效果
 */
public final class CropImageAnimation extends Animation implements Animation.AnimationListener {

    // 图片控件
    public final ImageView imageView;
    // 提供的矩形四个点
    public final float[] startCropPoints = new float[8];
    /**
     * Both point arrays take exactly eight floats copied from the caller's array, so that array
     * must hold at least eight values or arraycopy throws.
     */
    public final float[] endCropPoints = new float[8];
    // 标记裁剪窗口位置矩形
    public final RectF startCropRect = new RectF();
    public final RectF endCropRect = new RectF();
    // 转换矩阵
    public final float[] startMatrixValues = new float[9];
    /**
     * Nine entries, the full 3x3 layout that Matrix.getValues fills.
     */
    public final float[] endMatrixValues = new float[9];
    // 裁剪框信息
    public final RectF currentCropRect = new RectF();
    // 当前四个点
    public final float[] currentCropPoints = new float[8];
    // 当前矩阵
    public final float[] currentMatrixValues = new float[9];
    // View
    public final CropOverlayView cropOverlayView;

    public CropImageAnimation(ImageView imageView, CropOverlayView cropOverlayView) {
        this.imageView = imageView;
        this.cropOverlayView = cropOverlayView;
        // Runs for 300 ms; fillAfter keeps the final frame applied after the animation stops.
        this.setDuration(300);
        this.setFillAfter(true);
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        this.setAnimationListener(this);
    }

    /**
     * 开始裁剪区域
     */
    public void setStartValues(final float[] cropPoints, final Matrix imageMatrix) {
        // Rewinds this animation so the same instance can be started again for a new transition.
        this.reset();
        System.arraycopy(cropPoints, 0, this.startCropPoints, 0, 8);
        // Captures the overlay's window rectangle at call time, so the overlay must already show
        // the start state.
        this.startCropRect.set(this.cropOverlayView.getCropWindowRect());
        imageMatrix.getValues(this.startMatrixValues);
    }

    /**
     * 结束裁剪区域
     */
    public void setEndValues(final float[] cropPoints, final Matrix imageMatrix) {
        System.arraycopy(cropPoints, 0, this.endCropPoints, 0, 8);
        // Captured at call time, so the overlay must already hold the end layout when this is
        // called.
        this.endCropRect.set(this.cropOverlayView.getCropWindowRect());
        imageMatrix.getValues(this.endMatrixValues);
    }

    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation transformation) {

        final RectF rect = this.currentCropRect;

        // Linear blend from start to end; for example, a left edge of 100 → 200 at
        // interpolatedTime 0.25 gives 125.
        rect.left = this.startCropRect.left + ((this.endCropRect.left - this.startCropRect.left) * interpolatedTime);
        rect.top = this.startCropRect.top + ((this.endCropRect.top - this.startCropRect.top) * interpolatedTime);
        rect.right = this.startCropRect.right + ((this.endCropRect.right - this.startCropRect.right) * interpolatedTime);
        rect.bottom = this.startCropRect.bottom + ((this.endCropRect.bottom - this.startCropRect.bottom) * interpolatedTime);

        this.cropOverlayView.setCropWindowRect(rect);

        for (int i = 0; i < this.currentCropPoints.length; i++)
            this.currentCropPoints[i] = this.startCropPoints[i] + ((this.endCropPoints[i] - this.startCropPoints[i]) * interpolatedTime);

        // Passes the image view's current size along with the blended points.
        this.cropOverlayView.setBounds(this.currentCropPoints, this.imageView.getWidth(), this.imageView.getHeight());

        for (int i = 0; i < this.currentMatrixValues.length; i++)
            this.currentMatrixValues[i] = this.startMatrixValues[i] + ((this.endMatrixValues[i] - this.startMatrixValues[i]) * interpolatedTime);

        // Reuses the view's own matrix object, overwrites all nine values, then sets it back so
        // the view applies the change.
        final Matrix imageMatrix = this.imageView.getImageMatrix();
        imageMatrix.setValues(this.currentMatrixValues);

        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
        this.cropOverlayView.invalidate();
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Detaches the finished animation from the image view.
        this.imageView.clearAnimation();
    }
}
