/*
 * Base class for an item placed on a label canvas: it holds a transform Matrix plus text, color,
 * clip and origin state, and subclasses supply the size and the drawing. A touch gesture starts
 * with saveMatrix and beginTransform, which record the starting matrix, the center, and the touch
 * distance and angle. Each later move calls one of the scale or rotate methods; these rebuild
 * tempMatrix from savedMatrix, apply the gesture relative to that start, and copy the result into
 * matrix. They then call updateRotation, which refreshes the world corners and the rounded edge
 * angle kept in actionMode. Alignment reported by CanvasGeometry.isQuarterTurnAligned is held
 * through snapRotation and signalled by vibration and by the aligned border paint. An origin
 * offset can be translated into and out of the matrix, and the short methods near the end expose
 * the same members under other names.
 */
package app.label.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.VibrateUtils;
import com.obvenex.core.widget.Remark;

import app.barcode.CanvasGeometry;
import app.support.MathUtils;

import segment.SegmentFactory;
import bounds.BoundsUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public abstract class ShapeItem implements Cloneable {
    /**
     * Identity of the item; equals compares only this value.
     */
    public String uuid;
    public boolean visible;

    /**
     * Display scale last applied by setScale; setScale divides it back out of the matrix before
     * applying a new one.
     */
    public float scale = 1.0f;
    /**
     * Transform from local item coordinates to canvas coordinates; every bounds, corner, center
     * and hit-test query maps through it.
     */
    public Matrix matrix = new Matrix();
    /**
     * Snapshot of matrix taken by saveMatrix; each gesture step starts again from it, so steps
     * never build on one another.
     */
    public Matrix savedMatrix = new Matrix();
    public int layerIndex;

    public ChangeListener listener;

    public String url = "";
    public String text = "";
    public String color = "#000000";
    /**
     * Shared by setClipRectS, setClipRectT and setClipRectU; only the flag each one raises
     * differs.
     */
    public Rect clipRect;
    public boolean clipRectS = false;
    public boolean clipRectT = false;

    public boolean clipRectU = false;

    public float[] points;
    /**
     * Label origin as an x,y pair; applyOffset and removeOffset move the matrix by it, and arrays
     * shorter than two entries are ignored.
     */
    public float[] offset;

    public boolean fixed = false;
    public boolean flipped = false;
    public boolean dragging = false;

    /**
     * Each new item gets a random uuid, so two constructed items never compare equal; a clone
     * keeps its source's uuid and compares equal to it.
     */
    public ShapeItem() {
        setUuid(UUID.randomUUID().toString());
    }

    public abstract int getHeight();

    public abstract int getWidth2();

    public interface ChangeListener {
        void onChanged();
    }

    public float getMatrixRotation() {
        return getRotationDegrees(matrix);
    }

    public void setClipRectU(Rect clipRect) {
        clipRectU = true;
        this.clipRect = clipRect;
    }

    /**
     * Scaled size is the matrix scale times the local height; for example, height 50 under a 2x
     * matrix gives 100.
     */
    public float getScaledHeight() {
        float scale = getScaleFactor(matrix);
        return scale * getHeight();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public float getScale() {
        return getScaleFactor(matrix);
    }

    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
    }

    public float getScaledWidth() {
        float scale = getScaleFactor(matrix);
        return scale * getWidth2();
    }

    /**
     * The new scale is applied about the origin after the old one is divided out. For example,
     * going from 2 to 0.5 first post-scales by 0.5, which undoes the earlier 2, and then by 0.5
     * again. The matrix ends up at half its base size, not a quarter.
     */
    public void setScale(float scale) {
        Matrix matrix = getMatrix();
        matrix.postScale(1f / this.scale, 1f / this.scale);
        this.scale = scale;
        getMatrix().postScale(scale, scale);
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void setFixed(Boolean fixed) {
        this.fixed = fixed;
    }

    public float getScaleValue() {
        return scale;
    }

    public void setUuid(String imageUid) {
        this.uuid = imageUid;
    }

    @NonNull
    public RectF getLocalBounds() {
        RectF rect = new RectF();
        fillLocalBounds(rect);
        return rect;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void fillLocalBounds(@NonNull RectF out) {
        out.set(0, 0, getWidth2(), getHeight());
    }

    /**
     * Corners are stored as x,y pairs in the order top-left, top-right, bottom-left, bottom-right,
     * not around the rectangle; drawBorder and updateRotation index them in this order.
     */
    public void fillLocalCorners(@NonNull float[] out) {
        out[0] = 0;
        out[1] = 0;
        out[2] = getWidth2();
        out[3] = 0;
        out[4] = 0;
        out[5] = getHeight();
        out[6] = getWidth2();
        out[7] = getHeight();
    }

    /**
     * Returns the cached segments when present; otherwise it builds a new list on each call
     * without storing it, whereas getIcons stores the list it builds.
     */
    public List<ImageSticker> getSegments() {
        return (segments != null) ? segments : SegmentFactory.createSegments(getLayerIndex(), dragging, fixed);
    }

    /**
     * 设置图片的矩阵，用于变换平移
     *
     * @param matrix 矩阵
     * @return ShapeItem
     */
    public ShapeItem setMatrix(@Nullable Matrix matrix) {
        // Values are copied rather than the reference kept, so later changes to the argument
        // (tempMatrix in the transform methods) do not reach this item. Android's Matrix.set
        // resets to identity when given null.
        this.matrix.set(matrix);
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Must run at the start of a gesture, before the transform methods, because each of them
     * resets tempMatrix from this saved copy.
     */
    public void saveMatrix() {
        this.savedMatrix.set(getMatrix());
    }

    public boolean isVisible() {
        return visible;
    }


    /**
     * Uses the same corner order as fillLocalCorners.
     */
    public void rectToCorners(@NonNull float[] out, RectF rect) {
        out[0] = rect.left;
        out[1] = rect.top;
        out[2] = rect.right;
        out[3] = rect.top;
        out[4] = rect.left;
        out[5] = rect.bottom;
        out[6] = rect.right;
        out[7] = rect.bottom;
    }


    /**
     * 获取图片在X,Y轴的位置
     *
     * @return float[]
     */
    public float[] getTranslation() {
        // Reads the translation entries of the matrix, which include any origin offset applied
        // through applyOffset.
        Matrix m = getMatrix();
        return new float[]{getMatrixValue(m, Matrix.MTRANS_X), getMatrixValue(m, Matrix.MTRANS_Y)};
    }


    /**
     * 功能-缩放&旋转
     */
    @Remark(remark = "功能-缩放&旋转")
    public void scaleAndRotate(float scaleFactor, float angle, float oldScaleFactor, float oldAngle, int curActionMode) {
        getTempMatrix().set(getSavedMatrix()); // 重置为当前变换的baseMatrix

        // The pivot is the center captured by beginTransform, not the current center, so the item
        // scales and rotates around where it stood when the touch began.
        PointF center = getCenterPoint();
        float oldSnapRotation = getSnapRotation();

        // The ratio is taken against the base value from gesture start. With oldScaleFactor 100
        // and scaleFactor 150, the saved matrix is scaled by 1.5 around the pivot; a zero
        // scaleFactor skips scaling.
        if (scaleFactor != 0) {
            getTempMatrix().postScale(scaleFactor / oldScaleFactor, scaleFactor / oldScaleFactor, center.x, center.y);
        }

        // Rounded degrees turned since gesture start. While a snap angle is held, a new angle
        // replaces it only if it differs from the held angle by more than 5. For example, with 90
        // held, 93 still rotates by 90, while 97 rotates by 97 and clears the snap.
        int rot = Math.round(angle - oldAngle);
        if (Math.abs(rot) >= 1 && Math.abs(oldSnapRotation - rot) > 5f || oldSnapRotation == -999) { // 旋转大于等于1°时才处理，大于正负5°才切换吸附角度
            getTempMatrix().postRotate(rot, center.x, center.y);
            setSnapRotation(-999);
        } else if (oldSnapRotation != -999) {
            float snapRot = getSnapRotation();
            getTempMatrix().postRotate(snapRot, center.x, center.y);
        }

        // Results go into matrix only after the whole temp transform is built, so a partly applied
        // step is never visible.
        setMatrix(getTempMatrix());

        // Refreshes the world corners and actionMode from the new matrix before the alignment
        // check below reads actionMode.
        updateRotation();
        // A snap angle is recorded only when none was held at the start of this step, so the held
        // value stays fixed until the user rotates more than 5 degrees away from it.
        if (CanvasGeometry.isQuarterTurnAligned(actionMode, curActionMode) && oldSnapRotation == -999) { // 对齐时记录吸附角度
            setSnapRotation(rot);
        }
        // 检测角度是否水平或垂直，然后震动提示
        vibrateOnAlign(curActionMode);
    }


    /**
     * Axis-aligned box around the transformed rectangle; under rotation it is larger than the
     * item, for example about 141 by 141 for a 100 by 100 item turned 45 degrees.
     */
    public RectF getBounds() {
        RectF dst = new RectF();
        mapRect(dst, getLocalBounds());
        return dst;
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read once into a local, so the null check and the call see the same value.
     */
    public void notifyChanged() {
        ChangeListener changeListener = listener;
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public void mapRect(@NonNull RectF dst, @NonNull RectF src) {
        matrix.mapRect(dst, src);
    }

    public void setClippedT(Boolean clippedT) {
        this.clipRectT = clippedT;
    }

    /**
     * 获取矩阵变换后的四个角落
     *
     * @return float[]
     */
    @NonNull
    public float[] getTransformedCorners() {
        // Returns a new array on each call, in the corner order of fillLocalCorners.
        float[] out = new float[8];
        mapPoints(out, getLocalCorners());
        return out;
    }

    public abstract void draw2(@NonNull Canvas canvas);

    public void setClipRectT(Rect clipRect) {
        clipRectT = true;
        this.clipRect = clipRect;
    }

    /**
     * 获取实际矩阵转换后的中心位置，图片的中心点
     *
     * @return PointF
     */
    @NonNull
    public PointF getTransformedCenter() {
        // The local center is the middle of the width and height. For example, a 200 by 100 item
        // under a translation of 50,20 reports 150,70.
        PointF center = getLocalCenter();
        mapPoint(center, new float[2]);
        return center;
    }

    public void setPoints(float[] points) {
        this.points = points;
    }

    /**
     * Whatever point holds on entry is replaced by the local center, which is then mapped through
     * matrix; temp receives the mapped pair too.
     */
    public void mapPoint(@NonNull PointF point, @NonNull float[] temp) {
        fillLocalCenter(point);
        mapPoints(temp, new float[]{point.x, point.y});
        point.set(temp[0], temp[1]);
    }

    public void setClipRectS(Rect clipRect) {
        clipRectS = true;
        this.clipRect = clipRect;
    }

    public void mapPointsWith(Matrix matrix, @NonNull float[] dst, @NonNull float[] src) {
        this.matrix.mapPoints(dst, src);
    }

    public final void setText2(String text) {
        this.text = text;
    }

    public void mapPoints(@NonNull float[] dst, @NonNull float[] src) {
        matrix.mapPoints(dst, src);
    }

    public void setUrl(String url) {
        this.url = url;
        // A non-empty url that does not contain "http" is also copied into text; any value
        // containing it leaves text unchanged.
        if (!TextUtils.isEmpty(url) && url.indexOf("http") < 0) {
            setText2(url);
        }
    }

    @NonNull
    public float[] mapPointsCopy(@NonNull float[] pts) {
        float[] out = new float[pts.length];
        matrix.mapPoints(out, pts);
        return out;
    }

    public void setSnapRotation(float rotation) {
        this.snapRotation = rotation;
    }

    public Matrix getTempMatrix() {
        return tempMatrix;
    }

    public void setStartOffset(float offset) {
        this.startOffset = offset;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public void applyClip(Canvas canvas) {
        // clipRectS is cleared whenever a clip is applied. A clip raised only through setClipRectS
        // therefore applies to one draw, while clips raised by T or U keep applying.
        if (clipRectT || clipRectS || clipRectU) {
            Rect rect = clipRect;
            if (rect != null) {
                clipRectS = false;
                canvas.clipRect(rect);
            }
        }
    }

    @NonNull
    public Matrix getMatrix() {
        // Falls back to a fresh identity Matrix when the field is null; changes made to that
        // fallback are not kept.
        return matrix == null ? new Matrix() : matrix;
    }

    /**
     * 绘制图片对齐线
     *
     * @param canvas      canvas
     * @param linePaint   linePaint
     * @param actionModel 是否绘制对齐线判断
     */
    @Remark(remark = "绘制-符合水平垂直进行画线")
    public void drawAlignGuides(Canvas canvas, int canvasWidth, int canvasHeight, int actionModel,
                                PointF centerPoint, Paint linePaint) {
        // Guides are drawn only for actionModel 1. The check uses the center captured at gesture
        // start and compares it with the canvas center truncated to whole pixels, within 3 pixels.
        // For example, with a canvas center x of 200.7, an item center x from 197 to 203 draws the
        // vertical line.
        if (actionModel != 1) return;
        PointF currentCenter = getCenterPoint();
        float centerX = currentCenter.x;
        float centerY = currentCenter.y;

        int paintCenterX = (int) centerPoint.x;
        int paintCenterY = (int) centerPoint.y;
        if ((paintCenterX - 3) <= centerX && centerX <= (paintCenterX + 3)) {
            canvas.drawLine(paintCenterX, 0, paintCenterX, canvasHeight, linePaint);
        }
        if ((paintCenterY - 3) <= centerY && centerY <= (paintCenterY + 3)) {
            canvas.drawLine(0, paintCenterY, canvasWidth, paintCenterY, linePaint);
        }
    }

    /**
     * 绘制图片四周的边线，对齐时使用对齐画笔
     */
    @Remark(remark = "绘制-四周划线")
    public void drawBorder(Canvas canvas, int curActionMode, Paint alignedPaint, Paint normalPaint) {
        // Reads cornerBuffer as last filled by updateRotation, so the border reflects the matrix
        // only after updateRotation has run following the latest change.
        float[] corners = getCornerBuffer();
        Paint paint;
        // The aligned paint is used only in mode 3 and only when actionMode is reported as
        // aligned.
        if (CanvasGeometry.isQuarterTurnAligned(getActionModeValue(), curActionMode) && curActionMode == 3) {
            paint = alignedPaint;
        } else {
            paint = normalPaint;
        }
        float x0 = corners[0];
        float y0 = corners[1];
        float x1 = corners[2];
        float y1 = corners[3];
        float x2 = corners[4];
        float y2 = corners[5];
        float x3 = corners[6];
        float y3 = corners[7];
        // Edges are top (0 to 1), left (0 to 2), right (1 to 3) and bottom (3 to 2), following the
        // corner order of fillLocalCorners.
        canvas.save();
        canvas.drawLine(x0, y0, x1, y1, paint);
        canvas.drawLine(x0, y0, x2, y2, paint);
        canvas.drawLine(x1, y1, x3, y3, paint);
        canvas.drawLine(x3, y3, x2, y2, paint);
        canvas.restore();
    }

    /**
     * The array is stored first, even when it is too short to apply. Calling this twice without
     * removeOffset in between translates the matrix twice.
     */
    public void applyOffset(float[] offset) {
        setOffset(offset);
        float[] existingOffset = this.offset;
        if (existingOffset == null || existingOffset.length < 2) {
            return;
        }
        Matrix m = getMatrix();
        m.postTranslate(this.offset[0], this.offset[1]);
    }

    public float getRotationDegrees(@NonNull Matrix m) {
        // Android stores -s*sin(a) in MSKEW_X and s*cos(a) in MSCALE_X, so negating atan2 of those
        // values gives a. For a 90 degree turn, MSKEW_X is -1 and MSCALE_X is 0, so atan2 gives
        // -90 and the result is 90.
        float x = getMatrixValue(m, Matrix.MSKEW_X);
        float y = getMatrixValue(m, Matrix.MSCALE_X);
        return (float) Math.toDegrees(-Math.atan2(x, y));
    }

    /**
     * 功能-仅旋转
     */
    @Remark(remark = "功能-仅旋转")
    public void rotateOnly(float angle, float oldAngle, int curActionMode) {
        getTempMatrix().set(getSavedMatrix()); // 重置为当前变换的baseMatrix

        PointF center = getCenterPoint();
        float oldSnapRotation = getSnapRotation();

        // Same rule as in scaleAndRotate: 1 degree of movement is needed, and the angle must
        // differ from a held snap angle by more than 5 to replace it.
        int rot = Math.round(angle - oldAngle);
        if (Math.abs(rot) >= 1 && Math.abs(oldSnapRotation - rot) > 5f || oldSnapRotation == -999) { // 旋转大于等于1°时才处理，大于正负5°才切换吸附角度
            getTempMatrix().postRotate(rot, center.x, center.y);
            setSnapRotation(-999);
        } else if (oldSnapRotation != -999) {
            float snapRot = getSnapRotation();
            getTempMatrix().postRotate(snapRot, center.x, center.y);
        }

        setMatrix(getTempMatrix());

        updateRotation();
        if (CanvasGeometry.isQuarterTurnAligned(actionMode, curActionMode) && oldSnapRotation == -999) { // 对齐时记录吸附角度
            setSnapRotation(rot);
        }
        // 检测角度是否水平或垂直，然后震动提示
        vibrateOnAlign(curActionMode);
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * 功能-仅缩放
     */
    @Remark(remark = "功能-仅缩放")
    public void scaleOnly(float scale, float oldScale, int curActionMode) {
        getTempMatrix().set(getSavedMatrix()); // 重置为当前变换的baseMatrix

        PointF center = getCenterPoint();

        if (scale != 0) {
            // Scale is relative to the base distance from gesture start and is applied to the
            // saved matrix, so repeated move events do not compound.
            getTempMatrix().postScale(scale / oldScale, scale / oldScale, center.x, center.y);
        }

        setMatrix(getTempMatrix());
        // Rotation is unchanged here, but this refreshes cornerBuffer so the border and icons
        // follow the new size.
        updateRotation();
        // 检测角度是否水平或垂直，然后震动提示
        vibrateOnAlign(curActionMode);
    }

    public float getScaleFactor(@NonNull Matrix matrix) {
        // The length of the first column, the square root of MSCALE_X squared plus MSKEW_Y
        // squared, is the uniform scale whatever the rotation. For example, scale 2 at 30 degrees
        // gives 1.732 and 1, whose squares sum to 4, giving 2. The result is passed through
        // MathUtils.roundToTwoDecimals.
        float x = getMatrixValue(matrix, Matrix.MSCALE_X);
        float y = getMatrixValue(matrix, Matrix.MSKEW_Y);
        return MathUtils.roundToTwoDecimals((float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)));
    }

    // 获取Matrix Values
    public float[] matrixValues = new float[9];

    /**
     * All matrix reads share the single matrixValues buffer, overwritten on every call; only the
     * chosen float is returned.
     */
    public float getMatrixValue(@NonNull Matrix matrix, @IntRange(from = 0L, to = 9L) int valueIndex) {
        float[] values = matrixValues;
        matrix.getValues(values);
        return values[valueIndex];
    }

    /**
     * Holds the center computed at beginTransform or computeCenter; it is not recomputed as the
     * matrix changes.
     */
    public PointF getCenterPoint() {
        return centerPoint;
    }

    public float[] getCornerBuffer() {
        return cornerBuffer;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagDef {
        /**
         * Bit values that can be combined with bitwise or; the annotation is kept only in source.
         */
        int FLAG_1 = 1;
        int FLAG_2 = 2;
        int FLAG_4 = 4;
        int FLAG_8 = 8;
        int FLAG_16 = 16;
        int FLAG_32 = 32;
    }

    public float startOffset;
    public float rotation;

    /**
     * Returns the stored points when set; otherwise it returns the current transformed corners.
     */
    public float[] getPoints() {
        return points != null ? points : getTransformedCorners();
    }

    /**
     * Translation relative to the label origin. For example, a translation of 130,80 with offset
     * 30,20 gives 100,60.
     */
    public float[] getTranslationWithOffset() {
        float[] translation = getTranslation();
        if (offset == null) {
            return translation;
        }
        translation[0] -= offset[0];
        translation[1] -= offset[1];
        return translation;
    }

    /**
     * Transformed center shifted back by the origin, as in getTranslationWithOffset.
     */
    public PointF getCenterWithOffset() {
        PointF center = getTransformedCenter();
        float[] temp = new float[]{center.x, center.y};
        if (offset == null) {
            return center;
        }
        center.x = temp[0] - offset[0];
        center.y = temp[1] - offset[1];
        return center;
    }


    /**
     * Scratch matrix that each transform step rebuilds from savedMatrix.
     */
    public Matrix tempMatrix = new Matrix();
    public PointF centerPoint = new PointF();
    /**
     * Reused by computeCenter to receive the mapped center.
     */
    public final float[] centerBuffer = new float[2];
    /**
     * Cached icons, built once by beginTransform or getIcons; clone clears this so the copy builds
     * its own.
     */
    public List<ImageSticker> segments;


    public float startAngle = 0;
    public float startDistance = 0;
    /**
     * -999, the same value as UNSET, means no snap angle is held; beginTransform resets it to that
     * value.
     */
    public float snapRotation = -999;
    /**
     * Written by updateRotation with the rounded angle of the top edge, and compared by
     * isQuarterTurnAligned with the gesture mode.
     */
    public int actionMode;

    /**
     * World corners written by updateRotation and read by drawBorder and getIconPoints.
     */
    public final float[] cornerBuffer = new float[8];

    public final float[] rectCorners = new float[8];

    /**
     * Allows one vibration per entry into alignment; vibrateOnAlign clears it and re-arms it.
     */
    public boolean canVibrate = true;

    public void beginTransform(MotionEvent event, boolean withPress) {
        // Records whether this gesture began with a press; the value also feeds icon creation
        // below.
        dragging = withPress;
        startOffset = 0;
        rotation = 0;

        // The center must be computed from the current matrix before the touch distance and angle
        // below are measured against it.
        centerPoint = computeCenter();
        snapRotation = -999;

        canVibrate = true;

        // 开始点的角度和距离
        startAngle = CanvasGeometry.distance(centerPoint.x, centerPoint.y, event.getX(), event.getY());
        startDistance = CanvasGeometry.angle(centerPoint.x, centerPoint.y, event.getX(), event.getY());
        // Icons are built only for the first gesture, so the press flag and fixed state at that
        // time decide them.
        if (segments == null) {
            segments = SegmentFactory.createSegments(getLayerIndex(), withPress, fixed);
        }
    }

    /**
     * 功能-缩放&旋转
     */
    @Remark(remark = "功能-缩放&旋转")
    public void rotateAndScale(float scaleFactor, float rotationDegrees, int curActionMode) {
        getTempMatrix().set(getSavedMatrix()); // 重置为当前变换的baseMatrix

        // Despite the local names, scale receives the touch distance at gesture start and
        // startAngle receives the touch angle, both used as bases below.
        float scale = getStartAngle();
        float startAngle = getStartDistance();
        PointF center = getCenterPoint();
        float oldSnapRotation = getSnapRotation();

        if (scaleFactor != 0) {
            // Absolute ratio against the starting distance. A touch moving from 80 to 120 pixels
            // away from the center gives 1.5.
            getTempMatrix().postScale(scaleFactor / scale, scaleFactor / scale, center.x, center.y);
        }

        int rot = Math.round(rotationDegrees - startAngle);
        // Needs 3 degrees of movement, and at least 3 degrees of difference from a held snap
        // angle, before the angle is updated.
        if (Math.abs(rot) >= 3 && Math.abs(oldSnapRotation - rot) >= 3 || oldSnapRotation == -999) { // 旋转大于等于3°时才处理
            // When getSnapDelta returns other than -999, the delta is added to rot before
            // rotating; the adjusted rot is also the value recorded as the snap angle below.
            int snapRot = CanvasGeometry.getSnapDelta(3, rot);
            if (snapRot != -999) {
                rot += snapRot;
                getTempMatrix().postRotate(rot, center.x, center.y);
            } else {
                getTempMatrix().postRotate(rot, center.x, center.y);
            }
            setSnapRotation(-999);
        } else if (oldSnapRotation != -999) {
            float snapRot = getSnapRotation();
            getTempMatrix().postRotate(snapRot, center.x, center.y);
        }

        setMatrix(getTempMatrix());

        updateRotation();
        if (CanvasGeometry.isQuarterTurnAligned(actionMode, curActionMode) && oldSnapRotation == -999) { // 对齐时记录吸附角度
            setSnapRotation(rot);
        }
        // 检测角度是否水平或垂直，然后震动提示
        vibrateOnAlign(curActionMode);
    }

    public Matrix getSavedMatrix() {
        return savedMatrix;
    }

    public float[] localCorners = new float[8]; // 图片四个角点坐标
    public float[] worldCorners = new float[8]; // 图片四个角点坐标
    public float[] mappedCorners = new float[8]; // 逆向旋转后，图片点击真实范围四个角点坐标
    public float[] mappedPoint = new float[2]; // 点击点逆向旋转后坐标

    public RectF bounds = new RectF(); // 逆向旋转后点击的位置图片范围

    /**
     * 判断点击点是否落在图片范围内
     */
    public boolean containsPoint(float xPos, float yPos) {
        // Works as a test against the rotated rectangle: the corners and the touch point are both
        // turned back by the item's rotation, so an axis-aligned box fits the item exactly. A
        // point in the empty corner areas of a rotated item's outer bounding box is therefore not
        // counted.
        float[] point = new float[]{xPos, yPos};
        Matrix matrix = new Matrix();
        // Rotates about the canvas origin; the same rotation applied to the corners and the point
        // keeps their relative placement, so the pivot does not affect the result.
        matrix.setRotate(-getMatrixRotation());
        fillLocalCorners(localCorners);

        mapPoints(worldCorners, localCorners); // Map to world
        matrix.mapPoints(mappedCorners, worldCorners); // Reverse rotate
        matrix.mapPoints(mappedPoint, point);

        BoundsUtils.boundsFromCorners(bounds, mappedCorners);
        return bounds.contains(mappedPoint[0], mappedPoint[1]);
    }

    public String getText2() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the class and uuid, so a clone equals its source.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShapeItem item = (ShapeItem) o;
        return uuid.equals(item.uuid);
    }

    /**
     * 计算中心坐标
     */
    @Remark(remark = "计算-中心坐标")
    public PointF computeCenter() {
        // Writes into the shared centerPoint instead of allocating, and returns that same object.
        mapPoint(centerPoint, centerBuffer);
        return centerPoint;
    }

    public String getUrl() {
        return url;
    }

    public float getStartDistance() {
        return startDistance;
    }

    public float getSnapRotation() {
        return snapRotation;
    }

    public int getLayerIndex() {
        return layerIndex;
    }

    /**
     * 更新图片的角度
     */
    @Remark(remark = "计算-当前角度")
    public void updateRotation() {
        float[] out = getCornerBuffer();
        Arrays.fill(out, 0.00f);

        // Local corners are mapped into cornerBuffer, which is the buffer drawBorder later reads.
        fillLocalCorners(rectCorners);

        mapPoints(out, rectCorners); // Map to world
        // Angle from the top-right corner to the top-left corner, that is, of the top edge.
        float rotation = CanvasGeometry.angle(out[2], out[3], out[0], out[1]);
        setActionMode(Math.round(rotation));
    }

    /**
     * 检测四个方向角度是否水平或垂直，然后震动提示
     */
    @Remark(remark = "检测角度是否水平或垂直，然后震动提示")
    public final void vibrateOnAlign(int curActionMode) {
        // Only mode 3 vibrates. The first aligned step vibrates for 100 ms and disarms; any
        // unaligned step re-arms, so holding an aligned position does not vibrate again.
        if (curActionMode == 3) {
            boolean result = CanvasGeometry.isQuarterTurnAligned(actionMode, curActionMode);
            if (canVibrate && result) {
                canVibrate = false;
                VibrateUtils.vibrate(100L);
            } else if (!result) {
                canVibrate = true;
            }
        }
    }

    public float[] getOffset() {
        return offset;
    }


    @NonNull
    public PointF getLocalCenter() {
        PointF out = new PointF();
        fillLocalCenter(out);
        return out;
    }

    public void fillLocalCenter(@NonNull PointF out) {
        // Float division keeps odd sizes exact; a width of 101 gives 50.5.
        out.set(getWidth2() * 1f / 2, getHeight() * 1f / 2); // 图片宽高的中心点
    }

    public void setOffset(float[] offset) {
        this.offset = offset;
    }

    /**
     * Inverse of applyOffset; the stored offset is kept, so applying it again restores the
     * position.
     */
    public void removeOffset() {
        if (offset == null || offset.length < 2) {
            return;
        }
        Matrix m = getMatrix();
        m.postTranslate(-offset[0], -offset[1]);
    }

    public int getActionModeValue() {
        return actionMode;
    }

    @NonNull
    public float[] getLocalCorners() {
        float[] out = new float[8];
        fillLocalCorners(out);
        return out;
    }

    public void setFlipped(Boolean flipped) {
        this.flipped = flipped;
    }

    @Override
    public ShapeItem clone() {
        ShapeItem item = null;
        try {
            item = (ShapeItem) super.clone();
            // super.clone copies only references, so the matrices and bounds are replaced with
            // copies; other arrays such as cornerBuffer, matrixValues and points stay shared with
            // the source.
            item.matrix = new Matrix(matrix);
            item.savedMatrix = new Matrix(savedMatrix);
            item.bounds = new RectF(bounds);
            item.centerPoint = new PointF();
            item.tempMatrix = new Matrix();
            item.segments = null;
            // The clone's matrix is moved back by the shared offset before the offset array is
            // copied, so the copy starts without the origin translation but still records the
            // origin values.
            item.removeOffset();
            if (offset != null && offset.length >= 2) {
                item.offset = new float[2];
                item.offset[0] = offset[0];
                item.offset[1] = offset[1];
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Sentinel for no snap angle, equal to the literal -999 used throughout.
     */
    public static final float UNSET = -999;

    public static boolean isRotateHandle(int flag) {
        return flag == 7;
    }

    public static boolean isResizeHandle(int flag) {
        // Five handle flags count as resize handles; 7 is treated separately as the rotate handle.
        return flag == 4 ||
                flag == 3 ||
                flag == 5 ||
                flag == 11 || flag == 12;
    }

    public static boolean isEmptyTextType(int type, String text) {
        // True only for type 3 with null or empty text.
        return type == 3 && TextUtils.isEmpty(text);
    }

    public static boolean isTypeNine(int type) {
        return type == 9;
    }

    public static boolean isBasicType(int type) {
        // Five types count as basic; supportsTopRightIcon builds on this set.
        return type == 0 ||
                type == 1 ||
                type == 2 ||
                type == 6 ||
                type == 8;
    }

    // The canvas (LabelView), the renderers and the editor call the members above by these names.
    // beginTransform keeps the touch distance in startAngle and the touch angle in startDistance,
    // and startOffset/rotation hold the last touch point of a drag (0 = none yet).
    public float[] boundary;
    public boolean previewMode;

    public int getType() { return getLayerIndex(); }
    public boolean isLocked() { return clipRectT; }
    public Matrix getStickerMatrix() { return getMatrix(); }
    public Matrix getMoveMatrix() { return getTempMatrix(); }
    public Matrix getDownMatrix() { return getSavedMatrix(); }
    public void applyMatrix(Matrix matrix) { setMatrix(matrix); }
    public void saveDownState() { saveMatrix(); }
    public void resetTouchState(MotionEvent event, boolean withPress) { beginTransform(event, withPress); }
    public float getLastTouchX() { return getStartOffset(); }
    public void setLastTouchX(float x) { setStartOffset(x); }
    public float getLastTouchY() { return getRotation(); }
    public void setLastTouchY(float y) { setRotation(y); }
    public float getBaseDistance() { return getStartAngle(); }
    public float getBaseAngle() { return getStartDistance(); }
    /**
     * Returns actionMode, the rounded top-edge angle written by updateRotation.
     */
    public int getCurrentAngle() { return getActionModeValue(); }
    public PointF getMappedCenter() { return getCenterPoint(); }
    public PointF getCenter() { return getTransformedCenter(); }
    public PointF getDragCenter() { return getTransformedCenter(); }
    public float[] getBoundPoints() { return getTransformedCorners(); }
    /**
     * The corner buffer filled by updateRotation, shared with drawBorder.
     */
    public float[] getIconPoints() { return getCornerBuffer(); }
    /** The corner icons, kept once built so the canvas places and hit-tests the same ones. */
    public List<ImageSticker> getIcons() {
        // Unlike getSegments, this stores a list it builds, so later calls return the same
        // objects.
        if (segments == null) segments = getSegments();
        return segments;
    }
    public void updateBounds() { updateRotation(); }
    public void drawSticker(Canvas canvas) { draw2(canvas); }
    public int getStickerWidth() { return getWidth2(); }
    public int getStickerHeight() { return getHeight(); }
    public void setChangeListener(ChangeListener listener) { setListener(listener); }
    public void setCoverColor(String color) { setColor(color); }
    public String getColor2() { return getColor(); }
    public void setDisplayScale(float scale) { setScale(scale); }
    public void setPreviewMode(boolean previewMode) { this.previewMode = previewMode; }

    public void drawGuideLines(Canvas canvas, int canvasWidth, int canvasHeight, int actionModel, PointF centerPoint, Paint linePaint) {
        drawAlignGuides(canvas, canvasWidth, canvasHeight, actionModel, centerPoint, linePaint);
    }

    /** Clips to a rect given relative to the label, placed at the label origin. */
    public void setClipRect(Rect rect) {
        // The caller's rect is copied, then shifted by the origin truncated to whole pixels. For
        // example, 0,0,100,50 with offset 30.7,20.2 becomes 30,20,130,70.
        Rect clip = new Rect(rect);
        if (offset != null && offset.length >= 2) clip.offset((int) offset[0], (int) offset[1]);
        setClipRectU(clip);
    }

    /** The label origin this item is placed at: reset takes it out, setOrigin puts a new one in. */
    public float[] getOrigin() { return offset != null ? offset : new float[2]; }
    /**
     * Use before setOrigin so the old origin is removed first and the matrix is not translated
     * twice.
     */
    public void reset() { removeOffset(); }
    public void setOrigin(float[] origin) { applyOffset(origin); }
    /**
     * Unlike setOrigin, this only records the array; the matrix is not translated.
     */
    public void updateOrigin(float[] origin) { setOffset(origin); }

    /** The label's content corners (label-local), see BorderSticker.getBoundary. */
    public void setBoundary(float[] boundary) { this.boundary = boundary; }
    /**
     * Returns the array set by setBoundary.
     */
    public float[] getDisplayOffset() { return boundary; }

    /**
     * Uses the distance and angle recorded by beginTransform as bases, through rotateAndScale.
     */
    public void scaleAndRotate(float distance, float angle, int curActionMode) { rotateAndScale(distance, angle, curActionMode); }
    /**
     * The caller supplies the bases here, which suits items moved together around a shared
     * reference.
     */
    public void groupScaleAndRotate(float distance, float angle, float baseDistance, float baseAngle, int curActionMode) {
        scaleAndRotate(distance, angle, baseDistance, baseAngle, curActionMode);
    }
    public void groupRotate(float angle, float baseAngle, int curActionMode) { rotateOnly(angle, baseAngle, curActionMode); }
    public void groupScale(float distance, float baseDistance, int curActionMode) { scaleOnly(distance, baseDistance, curActionMode); }

    /** Mirror flag; drawable stickers draw the mirror themselves (DrawableStickerView.setMirror). */
    public void flip(PointF center) { setFlipped(!flipped); }

    /** Types that get the top-right (stretch) icon: texts and bar codes. */
    public static boolean supportsTopRightIcon(int type) {
        // Types 5 and 11 are accepted in addition to the basic types.
        return isBasicType(type) || type == 5 || type == 11;
    }
}
