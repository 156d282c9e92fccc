package app.barcode;

import app.label.sticker.BorderSticker;
import app.label.sticker.ImageSticker;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Geometry helpers for canvas items: distances and angles, corner-quad arithmetic, snap rotation,
 * even distribution, pinch values, hit testing and border insets.
 */
public class CanvasGeometry {

    /** True if {@code angle} is 0, ±90 or ±180 degrees and {@code copyMode} is 3. */
    public static boolean isQuarterTurnAligned(final int angle, final int copyMode) {
        return (angle == 0 || angle == 180 || angle == 90 || angle == -90 || angle == -180) && copyMode == 3;
    }

    /**
     * Spaces the items evenly on the Y axis between the topmost edge of the first item and the
     * bottom edge of the last item; the first and last items stay in place.
     */
    public static void distributeVertically(final List<ShapeItem> selectedStickers) {
        // Sorts the caller's list in place by top edge. This order decides which items are first
        // and last and so stay fixed.
        Collections.sort(selectedStickers, (a, b) -> getExtremeY(a.getTransformedCorners(), false).compareTo(getExtremeY(b.getTransformedCorners(), false)));

        Float totalHeight = 0F;
        for (int i = 0; i < selectedStickers.size(); i++) {
            totalHeight += getHeight(selectedStickers.get(i).getTransformedCorners());
        }
        final Float minTopY    = getExtremeY(selectedStickers.get(0).getTransformedCorners(), false);
        // The span ends at the bottom of the item sorted last by top edge, which is not
        // necessarily the lowest bottom edge.
        final Float maxBottomY = getExtremeY(selectedStickers.get(selectedStickers.size() - 1).getTransformedCorners(), true);

        // Gap between neighbours is (span − total heights) / (n − 1). Heights 10, 20 and 10
        // spanning 0..100 give (100 − 0 − 40) / 2 = 30. The list must not be empty, since get(0)
        // throws. With one item this divides by zero, but no item is moved.
        final float freeSpace = (maxBottomY - minTopY - totalHeight) / (selectedStickers.size() - 1);

        float stickerNextTopY = 0;
        for (int i = 0; i < selectedStickers.size(); i++) {
            final ShapeItem item = selectedStickers.get(i);
            final float curDiff = item.getTransformedCenter().y - minTopY;
            // toY and curDiff are both measured from minTopY. toY is the target centre: the
            // heights of earlier items, plus i gaps, plus half this height. With the numbers
            // above, the middle item's centre goes to 10 + 30 + 10 = 50.
            final float toY = stickerNextTopY + i * freeSpace + getHeight(item.getTransformedCorners()) / 2;
            // This item's height is added only after toY is computed, so toY counts earlier items
            // only.
            stickerNextTopY += getHeight(item.getTransformedCorners());
            if (i != 0 && i != selectedStickers.size() - 1) {
                item.getMatrix().postTranslate(0, toY - curDiff);
                item.notifyChanged();
            }
        }
    }

    /** Euclidean distance between two points. */
    public static float distance(final float x1, final float y1, final float x2, final float y2) {
        final double x = (x1 - x2);
        final double y = (y1 - y2);
        return (float)Math.sqrt(x * x + y * y);
    }

    /** Angle in degrees of the vector from {@code (x2, y2)} to {@code (x1, y1)}. */
    public static float angle(final float x1, final float y1, final float x2, final float y2) {
        final double delta_x = (x1 - x2);
        final double delta_y = (y1 - y2);
        final double radians = Math.atan2(delta_y, delta_x);
        return (float)Math.toDegrees(radians);
    }

    /**
     * Swaps the last two corner points (indices 4/5 &lt;-&gt; 6/7).
     *
     * @param buffer 8 float corner coordinates
     * @return {@code buffer}
     */
    public static float[] swapCornerPoints(final float[] buffer) {
        final float ax = buffer[4], ay = buffer[5];
        final float bx = buffer[6], by = buffer[7];
        // For a quad in createRectCorners order (top-left, top-right, bottom-left, bottom-right),
        // this gives perimeter order: top-left, top-right, bottom-right, bottom-left. The array is
        // changed in place.
        buffer[4] = bx;
        buffer[5] = by;
        buffer[6] = ax;
        buffer[7] = ay;
        return buffer;
    }

    // ========= Item geometry =========

    /** Rotates {@code item} around its transformed centre by {@code degrees} (current matrix). */
    public static void rotateAroundCenter(final ShapeItem item, final float degrees) {
        final Matrix matrix = item.getMatrix();
        final PointF pointF = item.getTransformedCenter();
        // The centre is read from the current matrix before rotating, so rotating about it keeps
        // the centre fixed in canvas coordinates.
        matrix.postRotate(degrees, pointF.x, pointF.y);
    }
    /**
     * Builds the corner quad of an axis-aligned rect of size (itemWidth, itemHeight) whose
     * top-left corner is at (centerX, centerY).
     *
     * @param centerX the left edge x
     * @param itemWidth the width
     * @param itemHeight the height
     * @param centerY the top edge y
     * @return the 8-float corner quad
     */
    public static float[] createRectCorners(final float itemWidth, final float itemHeight, final float centerX, final float centerY) {
        // Corner order is top-left, top-right, bottom-left, bottom-right.
        return new float[] {centerX + 0F,                         0F + centerY,
                centerX + itemWidth,                    0F + centerY,
                centerX + 0F,                         itemHeight + centerY,
                centerX + itemWidth,                    itemHeight + centerY};
    }
    /**
     * Returns a copy of {@code corners1} translated by {@code (-corners2[0], -corners2[1])}, or
     * {@code corners1} itself when it is not an 8-float array of the same length as {@code corners2}.
     *
     * @param corners1 the corner quad to copy
     * @param corners2 reference point {x0, y0} subtracted from the copy
     */
    public static float[] copyAndOffsetQuad(final float[] corners1, final float[] corners2) {
        // corners2 is read only after corners1 passes these checks, and must then be non-null. The
        // copy leaves corners1 unchanged: corners1 {10, 10, ...} with corners2 {4, 6, ...} gives
        // {6, 4, ...}.
        if (corners1 != null && corners1.length == 8 && corners1.length == corners2.length) {
            final float x0 = corners2[0];
            final float y0 = corners2[1];
            final float[] tmp = new float[8];
            for (int i = 0; i < corners1.length / 2; i++) {
                final float bpx = corners1[i * 2];
                final float bpy = corners1[i * 2 + 1];
                tmp[i * 2] = bpx;
                tmp[i * 2 + 1] = bpy;
            }
            return subtractOffset(tmp, x0, y0);
        }
        return corners1;
    }

    /**
     * Translates {@code tmp} 8 floats in place by {@code (-x, -y)}.
     */
    public static float[] subtractOffset(final float[] tmp, final float x, final float y) {
        tmp[0] -= x;
        tmp[1] -= y;
        tmp[2] -= x;
        tmp[3] -= y;
        tmp[4] -= x;
        tmp[5] -= y;
        tmp[6] -= x;
        tmp[7] -= y;
        return tmp;
    }

    /**
     * Returns the rotation that snaps {@code diffAngle} onto 0, 180, 90 or -90 degrees when it lies
     * within {@code alignAngleDegrees} of one of them, or -999 when no snap applies or the angle
     * is already aligned.
     */
    public static int getSnapDelta(final int alignAngleDegrees, final int diffAngle) {
        final int eps = alignAngleDegrees;
        // The ranges are tested in this order, so where they overlap (alignAngleDegrees of 45 or
        // more) 0 is preferred over ±90 and 180 over 90. With a tolerance of 5, diffAngle 87 gives
        // 3. diffAngle 90 gives -999, the same value as no snap.
        if (0 - eps <= diffAngle && diffAngle <= 0 + eps) return 0 - diffAngle == 0 ? -999 : 0 - diffAngle;
        if (180 - eps <= diffAngle && diffAngle <= 180 + eps) return 180 - diffAngle == 0 ? -999 : 180 - diffAngle;
        if (90 - eps <= diffAngle && diffAngle <= 90 + eps) return 90 - diffAngle == 0 ? -999 : 90 - diffAngle;
        if (-90 - eps <= diffAngle && diffAngle <= -90 + eps) return -90 - diffAngle == 0 ? -999 : -90 - diffAngle;
        return -999;
    }

    /** Returns the largest ({@code findMax}) or smallest X coordinate of the four corners. */
    public static Float getExtremeX(final float[] corners, final boolean findMax) {
        final float x0 = corners[0], x1 = corners[2], x2 = corners[4], x3 = corners[6];
        return findMax ? Math.max(Math.max(x0, x1), Math.max(x2, x3)) : Math.min(Math.min(x0, x1), Math.min(x2, x3));
    }

    /** Returns the largest ({@code findMax}) or smallest Y coordinate of the four corners. */
    public static Float getExtremeY(final float[] corners, final boolean findMax) {
        final float y0 = corners[1], y1 = corners[3], y2 = corners[5], y3 = corners[7];
        return findMax ? Math.max(Math.max(y0, y1), Math.max(y2, y3)) : Math.min(Math.min(y0, y1), Math.min(y2, y3));
    }

    /** Horizontal extent of the corner quad: {@code getExtremeX(true) - getExtremeX(false)}. */
    public static Float getWidth(final float[] corners) {
        return getExtremeX(corners, true) - getExtremeX(corners, false);
    }

    /** Vertical extent of the corner quad: {@code getExtremeY(true) - getExtremeY(false)}. */
    public static Float getHeight(final float[] corners) {
        return getExtremeY(corners, true) - getExtremeY(corners, false);
    }

    /**
     * Spaces the items evenly on the X axis between the leftmost edge of the first item and the
     * right edge of the last item; the first and last items stay in place.
     */
    public static void distributeHorizontally(final List<ShapeItem> selectedStickers) {
        Collections.sort(selectedStickers, (a, b) -> getExtremeX(a.getTransformedCorners(), false).compareTo(getExtremeX(b.getTransformedCorners(), false)));

        Float totalWidth = 0F;
        for (int i = 0; i < selectedStickers.size(); i++) {
            totalWidth += getWidth(selectedStickers.get(i).getTransformedCorners());
        }
        final Float minLeftX  = getExtremeX(selectedStickers.get(0).getTransformedCorners(), false);
        final Float maxRightX = getExtremeX(selectedStickers.get(selectedStickers.size() - 1).getTransformedCorners(), true);

        // Same gap rule as distributeVertically, applied to widths. The span ends at the right
        // edge of the item sorted last by left edge, and an empty list throws.
        final float freeSpace = (maxRightX - minLeftX - totalWidth) / (selectedStickers.size() - 1);

        float stickerNextLeftX = 0;
        for (int i = 0; i < selectedStickers.size(); i++) {
            final ShapeItem item = selectedStickers.get(i);
            final float curDiff = item.getTransformedCenter().x - minLeftX;
            final float toX = stickerNextLeftX + i * freeSpace + getWidth(item.getTransformedCorners()) / 2;
            // Added after toX so that toX counts only the widths of earlier items.
            stickerNextLeftX += getWidth(item.getTransformedCorners());
            if (i != 0 && i != selectedStickers.size() - 1) {
                item.getMatrix().postTranslate(toX - curDiff, 0);
                item.notifyChanged();
            }
        }
    }
    // ========= Pinch + constrained drag + placement =========

    /** Distance between pointer 0 and pointer 1 during a pinch, or 0 when pointer count &lt; 2. */
    public float getPinchDistance(@Nullable final MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            return distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        }
        return 0;
    }

    /**
     * Drag delta along the item's X axis for a drag from {@code (x, y)} to the event position,
     * for an item rotated by {@code angle} degrees.
     */
    public int getConstrainedDeltaX(@NonNull final MotionEvent event, final int angle, final float x, final float y) {
        final float currentDiff = distance(x, y, event.getX(), event.getY());
        final float diffAngle   = angle(x, y, event.getX(), event.getY());
        // distance × sin(atan2) equals y − event.getY(), so this is the upward finger movement,
        // truncated toward zero. For angle 0, dragging from (100, 100) to (100, 130) gives -30,
        // and the method returns 30.
        final int   changeX     = (int)(currentDiff * (float)Math.sin(diffAngle * Math.PI / 180F));
        if (Math.abs(angle) < 90)  return changeX * -1;
        if (Math.abs(angle) > 90)  return changeX;
        // At exactly ±90 the whole drag distance is used. |diffAngle| > 90 means the finger moved
        // right of the start point, which gives a negative delta at 90 and a positive one at -90.
        return (int)(currentDiff * (angle == 90 && Math.abs(diffAngle) > 90 || angle == -90 && Math.abs(diffAngle) < 90 ? -1 : 1));
    }

    /** Drag delta along the item's Y axis, counterpart of {@link #getConstrainedDeltaX}. */
    public int getConstrainedDeltaY(@NonNull final MotionEvent event, final int angle, final float x, final float y) {
        final float currentDiff = distance(x, y, event.getX(), event.getY());
        final float diffAngle   = angle(x, y, event.getX(), event.getY());
        // distance × -cos(atan2) equals event.getX() − x, so this is the rightward finger
        // movement, truncated toward zero.
        final int   changeY     = (int)(currentDiff * -(float)Math.cos(diffAngle * Math.PI / 180F));
        if (Math.abs(angle) < 90)  return changeY;
        if (Math.abs(angle) > 90)  return changeY * -1;
        // At exactly ±90, diffAngle < 0 means the finger moved below the start point. That gives a
        // positive delta at 90 and a negative one at -90.
        return (int)(currentDiff * (angle == 90F && diffAngle < 0 || angle == -90F && diffAngle > 0 ? 1 : -1));
    }

    /**
     * Writes the midpoint between pointer 0 and pointer 1 into {@code pointF}, or
     * (0,0) when less than two pointers are down.
     */
    public PointF getMidpoint(final PointF pointF, final MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            // pointF is overwritten and returned, so callers can reuse one instance.
            pointF.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
        } else {
            pointF.set(0F, 0F);
        }
        return pointF;
    }

    /** Angle (degrees) between pointer 0 -> pointer 1 during a pinch, or 0 when &lt; 2 pointers. */
    public float getPinchAngle(@Nullable final MotionEvent event) {
        if (event != null && event.getPointerCount() >= 2) {
            return angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        }
        return 0;
    }

    /** False only when {@code checkText} is set and {@code item} is a TextSticker with empty text. */
    public boolean isValidTextItem(final ShapeItem item, final Boolean checkText) {
        // checkText is unboxed only when item is a TextSticker, so a null there throws.
        return (!(item instanceof TextSticker) || !checkText || !TextUtils.isEmpty(((TextSticker)item).getRawText()));
    }

    /**
     * Moves {@code item} to {@code (px, py)} and rebuilds its matrix from its scale and
     * {@code rotateItme} degrees of rotation about its centre.
     *
     * @param item       the {@link ImageSticker} to place
     * @param px         target x
     * @param py         target y
     * @param rotateItme rotation in degrees
     */
    public void placeControlPoint(@NonNull final ImageSticker item, final float px, final float py, final float rotateItme) {
        item.setPosX(px);
        item.setPosY(py);
        // The matrix is rebuilt from scratch, so any earlier transform is discarded.
        item.getMatrix().reset();
        // Order matters here. Scale and rotate about the item's own centre (getWidth2()/2,
        // getHeight()/2), then translate so that centre lands on (px, py). With getWidth2() 40,
        // getHeight() 20 and target (100, 50), the translation is (80, 40), which maps (20, 10) to
        // (100, 50).
        item.getMatrix().postScale(item.getScaleValue(), item.getScaleValue(), item.getWidth2() / 2, item.getHeight() / 2);
        item.getMatrix().postRotate(rotateItme, item.getWidth2() / 2, item.getHeight() / 2);
        item.getMatrix().postTranslate(px - item.getWidth2() / 2, py - item.getHeight() / 2);
    }

    /**
     * Iterates from Z-top (last) to bottom (0) over the items whose hit area contains
     * {@code (x, y)}, skipping BorderStickers, and keeps the one whose transformed centre is
     * nearest. A MaterialSticker is only a candidate when its loading flag is set and
     * {@code mustBeVisible} is false; any other item found wins over a MaterialSticker.
     *
     * @param stickers      stickers
     * @param x             touch point x
     * @param y             touch point y
     * @param mustBeVisible when set, MaterialStickers are never returned
     */
    public ShapeItem findItemAt(final List<ShapeItem> stickers, final float x, final float y, final boolean mustBeVisible) {
        float       nearSetCloseDist         = 0F;
        ShapeItem   nearstItem               = null;
        MaterialSticker nearSetCloseMaterial = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            final ShapeItem item = stickers.get(i);
            final boolean   b1   = item instanceof BorderSticker;
            final boolean   b2   = item instanceof MaterialSticker && (!((MaterialSticker)item).hasMaterial || mustBeVisible);
            if (item.containsPoint(x, y)) {
                if (!b1 && !b2) {
                    final PointF point = item.getTransformedCenter();
                    final float  dist  = distance(point.x, point.y, x, y);
                    // Materials and other items share one nearest distance. A non-material item is
                    // kept only when it is nearer than every candidate seen before it, and once
                    // kept it is returned ahead of any material. On an equal non-zero distance the
                    // higher item, seen first, stays.
                    if (nearSetCloseDist == 0 || dist < nearSetCloseDist) {
                        if (item instanceof MaterialSticker) {
                            nearSetCloseMaterial = (MaterialSticker)item;
                        } else {
                            nearstItem = item;
                        }
                        nearSetCloseDist = dist;
                    }
                }
            }
        }
        return nearstItem != null ? nearstItem : nearSetCloseMaterial;
    }

    /**
     * Returns the first item whose square of half-size {@code getHalfWidth()} around its
     * position contains {@code (x, y)}, or {@code null} when none does.
     *
     * @param items     items
     * @param x         touch point x
     * @param y         touch point y
     */
    public ImageSticker findControlPointAt(final List<ImageSticker> items, final float x, final float y) {
        for (final ImageSticker item : items) {
            final float size = item.getHalfWidth() * 2;
            float centerX  = item.getPosX();
            float centerY  = item.getPosY();
            float startPx  = centerX - item.getHalfWidth();
            float startPy  = centerY - item.getHalfWidth();
            float toPx     = startPx + size;
            float toPy     = startPy + size;
            RectF regionF1 = new RectF(startPx, startPy, toPx, toPy);
            // RectF.contains is false for an empty rect and excludes the right and bottom edges. A
            // half width of zero or less never hits. The first matching item in list order wins.
            if (regionF1.contains(x, y)) {
                return item;
            }
        }
        return null;
    }
    /**
     * Measures the lowest bottom edge of the items inside the preceding border (or selected when
     * more than one item is selected) relative to the border's top.
     *
     * @param gap              amount subtracted from the measured height
     * @param stickers         all items
     * @param selectedStickers selected items
     * @param minimumGap       smallest value returned
     * @return the measured height minus {@code gap}, at least {@code minimumGap}
     */
    public int computeBottomInset(final List<ShapeItem> stickers, final List<ShapeItem> selectedStickers, final int minimumGap,
                                         final int gap) {
        int bottom = 0;
        int borderTop = 0;
        BorderSticker borderSticker = null;
        for (int i = 0; i < stickers.size(); i++) {
            final ShapeItem item = stickers.get(i);
            if (item == null) continue;
            final RectF rect = item.getBounds();
            // A border applies only to items after it in list order. A later border replaces it:
            // the top comes from the last border seen, while bottom keeps the maximum across all
            // of them.
            if (item instanceof BorderSticker) {
                borderSticker = (BorderSticker) item;
                borderTop = (int) rect.top;
            } else if (!(item instanceof MaterialSticker) && borderSticker != null) {
                final float[] corners = item.getTransformedCorners();
                final RectF borderRect = borderSticker.getBounds();
                final PointF center = item.getTransformedCenter();
                // Selected items count regardless of position, but only when more than one item is
                // selected.
                final boolean a1 = selectedStickers.size() > 1 && selectedStickers.indexOf(item) >= 0;
                if (a1 || borderRect.contains(corners[0], corners[1]) || borderRect.contains(corners[2], corners[3])
                        || borderRect.contains(corners[4], corners[5]) || borderRect.contains(corners[6], corners[7])
                        || borderRect.contains(center.x, center.y)) {
                    // bottom uses the item's getBounds(), while the inside test uses its
                    // transformed corners and centre.
                    bottom = (int) Math.max(bottom, rect.bottom);
                }
            }
        }
        // With nothing counted, bottom stays 0, giving -borderTop − gap before the minimum
        // applies. For example, border top 50, lowest bottom 180 and gap 10 give 120. The int
        // casts truncate toward zero.
        return Math.max(minimumGap, bottom - borderTop - gap);
    }
    /**
     * Measures the rightmost edge of the items that vertically overlap the preceding border (or
     * are selected when more than one item is selected) relative to the border's left.
     *
     * @param stickers         all items
     * @param gap              amount subtracted from the measured width
     * @param minimumGap       smallest value returned
     * @param selectedStickers selected items
     * @return the measured width minus {@code gap}, at least {@code minimumGap}
     */
    public int computeRightInset(List<ShapeItem> stickers, final List<ShapeItem> selectedStickers, final int minimumGap, final int gap) {
        int right = 0;
        int borderLetf = 0;
        BorderSticker borderSticker = null;
        for (int i = 0; i < stickers.size(); i++) {
            final ShapeItem item = stickers.get(i);
            if (item == null) continue;
            final RectF rect = item.getBounds();
            if (item instanceof BorderSticker) {
                borderSticker = (BorderSticker) item;
                borderLetf = (int) rect.left;
            } else if (!(item instanceof MaterialSticker) && borderSticker != null) {
                final float[] corners = item.getTransformedCorners();
                final RectF borderRect = borderSticker.getBounds();
                final PointF center = item.getTransformedCenter();
                final boolean a1 = selectedStickers.size() > 1 && selectedStickers.indexOf(item) >= 0;
                // Only corners[1] and corners[7] are tested, which are top-left and bottom-right
                // in createRectCorners order. Bounds are inclusive on the border's top and bottom.
                final boolean a2 = (borderRect.top <= corners[1] && corners[1] <= borderRect.bottom);
                final boolean a3 = (borderRect.top <= corners[7] && corners[7] <= borderRect.bottom);
                if (a1 || a2 || a3 || borderRect.contains(center.x, center.y)) {
                    right = (int) Math.max(right, rect.right);
                }
            }
        }
        // As in computeBottomInset: only items after a border count, and the left edge comes from
        // the last border seen.
        return Math.max(minimumGap, right - borderLetf - gap);
    }
}
