// Stand-in for the Doodle library's DoodleView (picture utils, not served): shows a bitmap fitted
// into the view and keeps the strokes drawn on it (in bitmap pixels), each painted with the pen,
// shape, size (view pixels at the time it is drawn) and colour chosen when it began. Touches go to
// the default touch detector (Pa.g_2), which draws through Pa.c_2; in edit mode strokes are
// selected and moved instead. Undo/redo (obfuscated `h()`/`m()` = undo()/redo()) take back and
// restore strokes; the listener (Pa.h_2) hears when the view is ready (first sized), when undo/redo
// become possible or not, and, on save(), gets the bitmap with the strokes painted on it.
package com.picutils.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import Pa.g_2;
import Pa.h_2;
import Qa.a_2;
import Qa.f_2;

public class DoodleView extends View implements a_2 {

    private final Bitmap bitmap;
    private final h_2 listener;
    private g_2 touchDetector;
    private final List<Stroke> items = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private DoodlePen pen = DoodlePen.BRUSH;
    private DoodleShape shape = DoodleShape.HAND_WRITE;
    private float size;
    private DoodleColor color = new DoodleColor(Color.RED);
    private boolean editMode;
    private boolean ready;
    /** Bitmap to view: scale, then offset. */
    private float scale = 1f;
    private float offsetX;
    private float offsetY;

    /**
     * optimizeDrawing and the second flag are drawing options of the library's renderer; this
     * stand-in draws the same way whatever they are.
     */
    public DoodleView(Context context, Bitmap bitmap, boolean optimizeDrawing, boolean flag, h_2 listener,
                      g_2 defaultDetector) {
        super(context);
        if (bitmap == null) throw new IllegalArgumentException("bitmap is null!");
        this.bitmap = bitmap;
        this.listener = listener;
        this.touchDetector = defaultDetector;
        this.size = 6 * getResources().getDisplayMetrics().density;
    }

    public void setDefaultTouchDetector(g_2 detector) {
        touchDetector = detector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchDetector != null) return touchDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        offsetX = (w - bitmap.getWidth() * scale) / 2;
        offsetY = (h - bitmap.getHeight() * scale) / 2;
        if (!ready) {
            ready = true;
            if (listener != null) listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : items) stroke.draw(canvas, true);
        if (current != null) current.draw(canvas, true);
        canvas.restore();
    }

    // ---- pen settings ----

    @Override
    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    @Override
    public void setShape(DoodleShape shape) {
        this.shape = shape;
    }

    /** The stroke width in view pixels. */
    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public void setColor(DoodleColor color) {
        this.color = color;
    }

    /** In edit mode a touch selects and moves strokes instead of drawing. */
    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            for (Stroke stroke : items) stroke.setSelected(false);
            invalidate();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    // ---- drawing, used by the touch listener (Pa.c_2) ----

    /** View x to bitmap x. */
    public float toX(float touchX) {
        return (touchX - offsetX) / scale;
    }

    /** View y to bitmap y. */
    public float toY(float touchY) {
        return (touchY - offsetY) / scale;
    }

    public void startStroke(float x, float y) {
        // The pen and shape set through setPen and setShape are never read, so every stroke is a
        // freehand line in the colour, whereas the library draws each pen and shape in its own
        // way.
        current = new Stroke(color.getColor(), size / scale);
        current.path.moveTo(x, y);
        current.lastX = x;
        current.lastY = y;
        invalidate();
    }

    public void moveStroke(float x, float y) {
        if (current == null) return;
        current.path.quadTo(current.lastX, current.lastY, (x + current.lastX) / 2, (y + current.lastY) / 2);
        current.lastX = x;
        current.lastY = y;
        invalidate();
    }

    public void finishStroke(float x, float y) {
        if (current == null) return;
        current.path.lineTo(x, y);
        items.add(current);
        current = null;
        undone.clear();
        notifyUndoRedo();
        invalidate();
    }

    /** The topmost stroke at (x, y) in bitmap pixels, or null. */
    public f_2 findItem(float x, float y) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).contains(x, y)) return items.get(i);
        }
        return null;
    }

    // ---- undo, redo, result ----

    @Override
    public boolean undo() {
        if (items.isEmpty()) return false;
        undone.add(items.remove(items.size() - 1));
        notifyUndoRedo();
        invalidate();
        return true;
    }

    @Override
    public boolean redo() {
        if (undone.isEmpty()) return false;
        items.add(undone.remove(undone.size() - 1));
        notifyUndoRedo();
        invalidate();
        return true;
    }

    /** undo(). */
    public boolean h() {
        return undo();
    }

    /** redo(). */
    public boolean m() {
        return redo();
    }

    /** Removes every stroke. */
    @Override
    public void clear() {
        items.clear();
        undone.clear();
        current = null;
        notifyUndoRedo();
        invalidate();
    }

    /** A new bitmap: the image with every stroke painted on it. */
    @Override
    public Bitmap getDoodleBitmap() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        for (Stroke stroke : items) stroke.draw(canvas, false);
        return result;
    }

    /** Gives the painted bitmap to the listener's onSaved. */
    public void save() {
        if (listener != null) listener.onSaved(this, getDoodleBitmap(), this::invalidate);
    }

    private void notifyUndoRedo() {
        if (listener != null) listener.onUndoRedoChanged(!items.isEmpty(), !undone.isEmpty());
    }

    /** One stroke: a path in bitmap pixels, its paint, and where it has been moved to. */
    private static final class Stroke implements f_2 {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final PointF location = new PointF();
        float lastX;
        float lastY;
        boolean selected;

        Stroke(int color, float width) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        void draw(Canvas canvas, boolean showSelection) {
            canvas.save();
            canvas.translate(location.x, location.y);
            canvas.drawPath(path, paint);
            if (showSelection && selected) {
                Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
                frame.setStyle(Paint.Style.STROKE);
                frame.setColor(Color.GRAY);
                frame.setStrokeWidth(Math.max(1, paint.getStrokeWidth() / 4));
                frame.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                canvas.drawRect(bounds(), frame);
            }
            canvas.restore();
        }

        RectF bounds() {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            float half = paint.getStrokeWidth() / 2;
            bounds.inset(-half, -half);
            return bounds;
        }

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public boolean contains(float x, float y) {
            return bounds().contains(x - location.x, y - location.y);
        }

        @Override
        public PointF getLocation() {
            return new PointF(location.x, location.y);
        }

        @Override
        public void setLocation(float x, float y) {
            location.set(x, y);
        }
    }
}
