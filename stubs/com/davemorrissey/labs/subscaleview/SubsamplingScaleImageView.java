// Stand-in for SubsamplingScaleImageView (com.davemorrissey.labs:subsampling-scale-image-view, AAR,
// not served): an ImageView that shows the whole image (sampled down when very large, not tiled)
// through a matrix: scale = view pixels per image pixel, centre = the image point at the view's
// centre. Pinch and drag zoom and pan, a double tap zooms in or back out when quick scale is
// enabled, a single tap is a click; the scale stays between the minimum (fit inside, or the custom
// minimum scale) and the maximum scale, and the pan limit keeps the image inside the view (or lets
// any image point reach the centre). Scale and centre changes go to the OnStateChangedListener.
// A wrap_content side is sized from the image, as the library does.
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The library class extends View and draws its bitmap or tiles itself. This stub extends ImageView
 * and draws through the image matrix, so ImageView methods such as setImageBitmap are also open to
 * callers.
 */
public class SubsamplingScaleImageView extends ImageView {

    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_90 = 90;
    public static final int ORIENTATION_180 = 180;
    public static final int ORIENTATION_270 = 270;

    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    public static final int SCALE_TYPE_CUSTOM = 3;

    public static final int PAN_LIMIT_INSIDE = 1;
    public static final int PAN_LIMIT_CENTER = 3;

    public static final int ORIGIN_ANIM = 1;
    public static final int ORIGIN_TOUCH = 2;
    public static final int ORIGIN_DOUBLE_TAP_ZOOM = 4;

    /** Scale and centre changes; origin is one of the ORIGIN_ values. */
    public interface OnStateChangedListener {
        void onScaleChanged(float newScale, int origin);

        void onCenterChanged(PointF newCenter, int origin);
    }

    private final Matrix matrix = new Matrix();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private Bitmap bitmap;
    private boolean bitmapCached = true;
    private ImageViewState pendingState;
    private boolean ready;
    private float scale;
    private final PointF center = new PointF();
    private float minScale;
    private float maxScale = 2f;
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private int panLimit = PAN_LIMIT_INSIDE;
    private boolean quickScaleEnabled = true;
    private OnStateChangedListener onStateChangedListener;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Here quick scale switches double tap zoom on and off. In the library it only
                // adds the double-tap-and-drag zoom, which this stub does not do, and a plain
                // double tap still zooms.
                if (!ready || !quickScaleEnabled) return false;
                float fit = minScale();
                // The library zooms a double tap to its double tap zoom scale (1 by default) and
                // animates it. Here the target is twice the fitted scale, capped by the maximum,
                // and is applied at once: with fit 0.5 and max 2, a tap below 0.9 goes to 1,
                // otherwise back to 0.5.
                float target = scale < Math.min(maxScale, fit * 2) * 0.9f ? Math.min(maxScale, fit * 2) : fit;
                PointF focus = viewToSource(e.getX(), e.getY());
                apply(target, focus.x, focus.y, ORIGIN_DOUBLE_TAP_ZOOM);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!ready) return false;
                apply(scale, center.x + distanceX / scale, center.y + distanceY / scale, ORIGIN_TOUCH);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!ready) return false;
                // Keep the image point under the fingers' focus where it is.
                PointF focus = viewToSource(detector.getFocusX(), detector.getFocusY());
                float newScale = clampScale(scale * detector.getScaleFactor());
                float cx = focus.x - (detector.getFocusX() - getWidth() / 2f) / newScale;
                float cy = focus.y - (detector.getFocusY() - getHeight() / 2f) / newScale;
                apply(newScale, cx, cy, ORIGIN_TOUCH);
                return true;
            }
        });
    }

    public final void setImage(ImageSource source) {
        setImage(source, null);
    }

    public final void setImage(ImageSource source, ImageViewState state) {
        recycleBitmap();
        // The bitmap loads on the calling thread. The library decodes in the background and tells
        // its image event listener when the image is ready.
        Bitmap loaded = source.load(getContext());
        int orientation = state == null ? ORIENTATION_0 : state.getOrientation();
        if (loaded != null && orientation % 360 != 0) {
            Matrix rotation = new Matrix();
            rotation.setRotate(orientation);
            Bitmap rotated = Bitmap.createBitmap(loaded, 0, 0, loaded.getWidth(), loaded.getHeight(), rotation, true);
            if (!source.isCached() && rotated != loaded) loaded.recycle();
            loaded = rotated;
            bitmapCached = false;
        } else {
            bitmapCached = source.isCached();
        }
        bitmap = loaded;
        pendingState = state;
        ready = false;
        super.setImageBitmap(bitmap);
        requestLayout();
        initialise();
    }

    /** Drops the image (recycling a bitmap the view owns) so the view is empty. */
    public void recycle() {
        recycleBitmap();
        pendingState = null;
        ready = false;
        super.setImageDrawable(null);
    }

    private void recycleBitmap() {
        if (bitmap != null && !bitmapCached && !bitmap.isRecycled()) {
            super.setImageDrawable(null);
            bitmap.recycle();
        }
        bitmap = null;
        bitmapCached = true;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    public final void setQuickScaleEnabled(boolean enabled) {
        quickScaleEnabled = enabled;
    }

    public final void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public final void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
        if (ready) apply(scale, center.x, center.y, ORIGIN_ANIM);
    }

    public final void setPanLimit(int panLimit) {
        this.panLimit = panLimit;
        if (ready) apply(scale, center.x, center.y, ORIGIN_ANIM);
    }

    /**
     * Private here, while the library's getCenter and getScale are public, so callers see the
     * centre only through onCenterChanged.
     */
    private PointF getCenter() {
        return new PointF(center.x, center.y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        boolean resizeWidth = widthMode != MeasureSpec.EXACTLY;
        boolean resizeHeight = heightMode != MeasureSpec.EXACTLY;
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (resizeWidth && resizeHeight) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            } else if (resizeHeight) {
                height = (int) ((long) bitmap.getHeight() * width / bitmap.getWidth());
            } else if (resizeWidth) {
                width = (int) ((long) bitmap.getWidth() * height / bitmap.getHeight());
            }
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (ready) {
            apply(scale, center.x, center.y, ORIGIN_ANIM);
        } else {
            initialise();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready) return super.onTouchEvent(event);
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    /** Opens the image at its state (or fitted and centred) once the view has a size. */
    private void initialise() {
        if (ready || bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        ready = true;
        ImageViewState state = pendingState;
        pendingState = null;
        if (state != null) {
            apply(state.getScale(), state.getCenter().x, state.getCenter().y, ORIGIN_ANIM);
        } else {
            apply(minScale(), bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, ORIGIN_ANIM);
        }
    }

    private float minScale() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return minScale;
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        switch (minimumScaleType) {
            case SCALE_TYPE_CUSTOM:
                return minScale > 0 ? minScale : Math.min(sx, sy);
            case SCALE_TYPE_CENTER_CROP:
                return Math.max(sx, sy);
            default:
                return Math.min(sx, sy);
        }
    }

    private float clampScale(float value) {
        float min = minScale();
        return Math.max(min, Math.min(Math.max(min, maxScale), value));
    }

    private PointF viewToSource(float x, float y) {
        return new PointF(center.x + (x - getWidth() / 2f) / scale, center.y + (y - getHeight() / 2f) / scale);
    }

    private void apply(float newScale, float cx, float cy, int origin) {
        if (bitmap == null) return;
        newScale = clampScale(newScale);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Any value but PAN_LIMIT_CENTER gets the inside limit, including the library's
        // PAN_LIMIT_OUTSIDE (2), which this stub does not define.
        if (panLimit == PAN_LIMIT_CENTER) {
            cx = Math.max(0, Math.min(w, cx));
            cy = Math.max(0, Math.min(h, cy));
        } else {
            float halfW = getWidth() / 2f / newScale;
            float halfH = getHeight() / 2f / newScale;
            cx = w <= 2 * halfW ? w / 2 : Math.max(halfW, Math.min(w - halfW, cx));
            cy = h <= 2 * halfH ? h / 2 : Math.max(halfH, Math.min(h - halfH, cy));
        }
        boolean scaleChanged = newScale != scale;
        boolean centerChanged = cx != center.x || cy != center.y;
        scale = newScale;
        center.set(cx, cy);
        matrix.setScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f - cx * scale, getHeight() / 2f - cy * scale);
        setImageMatrix(matrix);
        invalidate();
        if (onStateChangedListener != null) {
            if (scaleChanged) onStateChangedListener.onScaleChanged(scale, origin);
            if (centerChanged) onStateChangedListener.onCenterChanged(getCenter(), origin);
        }
    }
}
