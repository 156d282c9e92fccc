/*
 * createSegments builds four corner icons in COPY, STRETCH, DELETE, SCALE order; each is an
 * ImageSticker with a drawn bitmap and a TouchListener, and the list index equals the corner
 * constant. The listeners hold no sticker of their own. They act through the LabelView passed with
 * each touch, mostly on getLastSticker, so one set of icons serves whichever sticker is current.
 * Drags that change a sticker record one history step when released.
 */
package segment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import com.obvenex.sticker.LabelView;

import app.label.sticker.ImageSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import dev.utils.app.SizeUtils;

import touch.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The corner icons of a selected sticker (ShapeItem.getSegments), by corner: 0 top-left copies,
 * 1 top-right stretches (text width, or the size of bar codes, shapes, tables and frames),
 * 2 bottom-left deletes, 3 bottom-right scales and rotates (a text changes its font size).
 * LabelView places and draws them and hands them the touches; which corners show is its choice.
 */
public class SegmentFactory {

    /**
     * Corner codes, passed to each ImageSticker; each equals the icon's index in the list.
     */
    public static final int COPY = 0, STRETCH = 1, DELETE = 2, SCALE = 3;

    /** type: the sticker's type; the icons act on the sticker the canvas has current. */
    public static List<ImageSticker> createSegments(int type, boolean frameMode, boolean fixed) {
        List<ImageSticker> icons = new ArrayList<>();
        icons.add(icon(COPY, "+", new TouchListener() {
            @Override
            public void onActionDown(LabelView view, MotionEvent event) {
            }

            @Override
            public void onActionMove(LabelView view, MotionEvent event) {
            }

            @Override
            public void onActionUp(LabelView view, MotionEvent event) {
                // Copies on release rather than on touch-down, and does nothing when no sticker is
                // current.
                if (view.getLastSticker() != null) view.copySticker(view.getLastSticker());
            }
        }));
        icons.add(icon(STRETCH, "↔", new TouchListener() {
            @Override
            public void onActionDown(LabelView view, MotionEvent event) {
            }

            @Override
            public void onActionMove(LabelView view, MotionEvent event) {
                ShapeItem sticker = view.getLastSticker();
                // Text stickers get a width change of their own; any other non-null sticker is
                // resized.
                if (sticker instanceof TextSticker) {
                    view.resizeTextWidth(event, sticker);
                } else if (sticker != null) {
                    view.resizeSticker(event, sticker);
                }
            }

            @Override
            public void onActionUp(LabelView view, MotionEvent event) {
                // One history step per drag, recorded on release rather than on each move event.
                view.recordHistory("拉伸");
            }
        }));
        icons.add(icon(DELETE, "×", new TouchListener() {
            @Override
            public void onActionDown(LabelView view, MotionEvent event) {
            }

            @Override
            public void onActionMove(LabelView view, MotionEvent event) {
            }

            @Override
            public void onActionUp(LabelView view, MotionEvent event) {
                // Removes the whole selection, not just the current sticker, then clears the
                // selection.
                view.removeSelectedStickers();
                view.clearSelection();
            }
        }));
        icons.add(icon(SCALE, "⤡", new TouchListener() {
            @Override
            public void onActionDown(LabelView view, MotionEvent event) {
                // Called on touch-down, so this record comes before any move event.
                view.recordTextSize(event, view.getLastSticker());
            }

            @Override
            public void onActionMove(LabelView view, MotionEvent event) {
                ShapeItem sticker = view.getLastSticker();
                // A null current sticker skips the move entirely, even in multi-select mode.
                if (sticker == null) return;
                if (view.isMultiSelectMode()) {
                    view.scaleSelectedStickers(event, sticker);
                } else {
                    view.handleScaleRotate(event, sticker);
                }
            }

            @Override
            public void onActionUp(LabelView view, MotionEvent event) {
                // As with stretching, one history step is recorded per drag, after the release has
                // been handled.
                view.handleScaleRelease(event, view.getLastSticker());
                view.recordHistory("缩放");
            }
        }));
        return icons;
    }

    /** A round icon with a sign, drawn once into a bitmap (the canvas draws icons as bitmaps). */
    public static ImageSticker icon(int corner, String sign, TouchListener listener) {
        // The size follows the screen density: if 22 dp is 66 px, the circle has radius 33, the
        // text is 39.6 px, and its baseline sits at 47.52.
        int size = SizeUtils.dipConvertPx(22);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF0E95FE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(size * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(sign, size / 2f, size * 0.72f, paint);
        // System resources carry the device density, which is also the bitmap's, so the drawable's
        // intrinsic size stays the bitmap's pixel size whatever density ScreenAdapter sets for the
        // app.
        ImageSticker icon = new ImageSticker(new BitmapDrawable(Resources.getSystem(), bitmap), corner);
        icon.setTouchListener(listener);
        return icon;
    }
}
