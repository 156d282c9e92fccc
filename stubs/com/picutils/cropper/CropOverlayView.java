// Stand-in for Android-Image-Cropper's CropOverlayView (picture utils, not served): the crop window
// over the image. It keeps the window rectangle and the image bounds it is given (view pixels),
// draws the outside dimmed with a framed window and thirds guidelines, and lets a finger move the
// window or drag its corners and edges, inside the image bounds and no smaller than 40 dp; with a
// fixed aspect ratio the corners keep the ratio and the edges do not resize.
package com.picutils.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    private static final int NONE = 0, MOVE = 1, LEFT = 2, TOP = 4, RIGHT = 8, BOTTOM = 16;

    private final RectF cropWindowRect = new RectF();
    private final RectF bounds = new RectF();
    private float[] boundsPoints = new float[8];
    private int viewWidth;
    private int viewHeight;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    private final float minSize;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int handle = NONE;
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
        dimPaint.setColor(0xAA000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setColor(0x99FFFFFF);
        guidelinePaint.setStrokeWidth(density);
    }

    public RectF getCropWindowRect() {
        return cropWindowRect;
    }

    public void setCropWindowRect(RectF rect) {
        cropWindowRect.set(rect);
    }

    /** The image's corners in view pixels (x, y four times) and the size of the view showing it. */
    public void setBounds(float[] points, int viewWidth, int viewHeight) {
        this.boundsPoints = points.clone();
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i + 1 < boundsPoints.length; i += 2) {
            left = Math.min(left, boundsPoints[i]);
            right = Math.max(right, boundsPoints[i]);
            top = Math.min(top, boundsPoints[i + 1]);
            bottom = Math.max(bottom, boundsPoints[i + 1]);
        }
        bounds.set(Math.max(0, left), Math.max(0, top), Math.min(viewWidth, right), Math.min(viewHeight, bottom));
        invalidate();
    }

    /** x:y, or free when x or y is not positive. */
    void setAspectRatio(int x, int y) {
        // In the library, setAspectRatioX and setAspectRatioY throw on a value not above zero, and
        // fixing the ratio is a separate switch; here a non-positive value simply frees the ratio
        // and keeps the old x and y.
        fixedAspectRatio = x > 0 && y > 0;
        if (fixedAspectRatio) {
            aspectRatioX = x;
            aspectRatioY = y;
        }
    }

    /** The window over the whole image, or the largest centred one of the fixed ratio. */
    void resetCropWindow() {
        if (bounds.isEmpty()) {
            cropWindowRect.setEmpty();
        } else if (!fixedAspectRatio) {
            cropWindowRect.set(bounds);
        } else {
            float ratio = aspectRatioX / (float) aspectRatioY;
            float width = Math.min(bounds.width(), bounds.height() * ratio);
            float height = width / ratio;
            cropWindowRect.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                    bounds.centerX() + width / 2, bounds.centerY() + height / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWindowRect.isEmpty()) return;
        RectF w = cropWindowRect;
        canvas.drawRect(bounds.left, bounds.top, bounds.right, w.top, dimPaint);
        canvas.drawRect(bounds.left, w.bottom, bounds.right, bounds.bottom, dimPaint);
        canvas.drawRect(bounds.left, w.top, w.left, w.bottom, dimPaint);
        canvas.drawRect(w.right, w.top, bounds.right, w.bottom, dimPaint);
        // The library shows its guidelines only while the window is touched by default, and it
        // draws heavier corner marks on the border; this stub draws the thirds lines at all times
        // and only a plain border.
        for (int i = 1; i <= 2; i++) {
            float x = w.left + w.width() * i / 3;
            float y = w.top + w.height() * i / 3;
            canvas.drawLine(x, w.top, x, w.bottom, guidelinePaint);
            canvas.drawLine(w.left, y, w.right, y, guidelinePaint);
        }
        canvas.drawRect(w, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || cropWindowRect.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = handleAt(x, y);
                lastX = x;
                lastY = y;
                if (handle != NONE) getParent().requestDisallowInterceptTouchEvent(true);
                return handle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle == NONE) return false;
                if (handle == MOVE) {
                    move(x - lastX, y - lastY);
                } else {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The library reports the finished change to its crop-window listener; this stub
                // has no listener, so the new window is seen only by reading getCropWindowRect.
                handle = NONE;
                return true;
            default:
                return handle != NONE;
        }
    }

    private int handleAt(float x, float y) {
        RectF w = cropWindowRect;
        int h = NONE;
        boolean nearLeft = Math.abs(x - w.left) < touchRadius;
        boolean nearRight = Math.abs(x - w.right) < touchRadius;
        boolean nearTop = Math.abs(y - w.top) < touchRadius;
        boolean nearBottom = Math.abs(y - w.bottom) < touchRadius;
        boolean inX = x > w.left - touchRadius && x < w.right + touchRadius;
        boolean inY = y > w.top - touchRadius && y < w.bottom + touchRadius;
        if (nearLeft && inY) h |= LEFT;
        else if (nearRight && inY) h |= RIGHT;
        if (nearTop && inX) h |= TOP;
        else if (nearBottom && inX) h |= BOTTOM;
        boolean corner = (h & (LEFT | RIGHT)) != 0 && (h & (TOP | BOTTOM)) != 0;
        // With a fixed ratio, a bare edge touch falls through to a move here, while the library
        // lets an edge resize too and shifts the other pair of sides to keep the ratio.
        if (h != NONE && (corner || !fixedAspectRatio)) return h;
        return w.contains(x, y) ? MOVE : NONE;
    }

    private void move(float dx, float dy) {
        RectF w = cropWindowRect;
        dx = Math.max(bounds.left - w.left, Math.min(bounds.right - w.right, dx));
        dy = Math.max(bounds.top - w.top, Math.min(bounds.bottom - w.bottom, dy));
        w.offset(dx, dy);
    }

    private void resize(float x, float y) {
        RectF w = cropWindowRect;
        float min = Math.min(minSize, Math.min(bounds.width(), bounds.height()));
        if ((handle & LEFT) != 0) w.left = Math.max(bounds.left, Math.min(w.right - min, x));
        if ((handle & RIGHT) != 0) w.right = Math.min(bounds.right, Math.max(w.left + min, x));
        if ((handle & TOP) != 0) w.top = Math.max(bounds.top, Math.min(w.bottom - min, y));
        if ((handle & BOTTOM) != 0) w.bottom = Math.min(bounds.bottom, Math.max(w.top + min, y));
        if (!fixedAspectRatio) return;
        // Keep the ratio: the height follows the width, anchored at the opposite corner, and both
        // shrink together where the height would leave the bounds.
        float ratio = aspectRatioX / (float) aspectRatioY;
        float width = w.width();
        float height = width / ratio;
        float room = (handle & TOP) != 0 ? w.bottom - bounds.top : bounds.bottom - w.top;
        if (height > room) {
            height = room;
            width = height * ratio;
        }
        if ((handle & LEFT) != 0) w.left = w.right - width;
        else w.right = w.left + width;
        if ((handle & TOP) != 0) w.top = w.bottom - height;
        else w.bottom = w.top + height;
    }
}
