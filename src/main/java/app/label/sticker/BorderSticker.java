/*
 * Keeps a label's background bitmap and a rectangular content area placed at an offset inside a
 * larger bound, and draws them under the item's matrix. setSize, setContentWidth and
 * setContentHeight store sizes and offsets and refresh the corners array. draw2 reads that array
 * to stroke a dashed outline of the content area, then strokes a rounded outline of getLocalBounds
 * over it. moveTo swaps the matrix's previous translation for a new one, and setStrokeScale
 * narrows both stroke widths as the zoom grows. The paint and path effects are made on the first
 * draw and reused afterwards.
 */
package app.label.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.obvenex.sticker.R;

import app.barcode.CanvasGeometry;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

public class BorderSticker extends ShapeItem {

    /**
     * Drawn at the local origin with the border paint, before both outlines; when null, only the
     * outlines are drawn.
     */
    public Bitmap content;
    public int boundWidth, boundHeight;             // 当前宽高
    public int contentWidth, contentHeight;         // 内容区域宽高
    public int offsetX, offsetY;                    // 实体框相对边框偏移值
    /**
     * Four x,y pairs in local coordinates: top-left, top-right, bottom-left, bottom-right of the
     * content area. Only updateCorners writes them.
     */
    public float[] corners = new float[8];          // 四个角的坐标

    public boolean showDashedBorder = true;         //   虚线框
    public boolean showRoundedBorder = true;        //   圆角矩形框

    public int dashStrokeWidth = SizeUtils.dipConvertPx(1);
    public int dashColor = ColorUtils.getColor(R.color.color_999999);
    public int cornerStrokeWidth = SizeUtils.dipConvertPx(2);
    public int cornerColor = ColorUtils.getColor(R.color.colorPrimary);
    public int cornerRadius = SizeUtils.dipConvertPx(4);

    public DashPathEffect dashEffect;
    public PathEffect cornerEffect;
    public Paint borderPaint;

    /**
     * Translation last applied by moveTo. (0,0) stands both for the origin and for no move yet,
     * which gives the same result because undoing a zero translation changes nothing.
     */
    public int lastX = 0, lastY = 0;           // 更新坐标

    public void setBitmap(Bitmap bitmap) {
        this.content = bitmap;
    }

    /**
     * The old translation is removed with an opposite postTranslate before the new one is added.
     * From (10,0) to (30,5), it posts (-10,0) then (30,5), a net shift of (20,5). This cancels
     * exactly only if nothing else was post-applied to the matrix between two calls.
     */
    public void moveTo(int x, int y) {
        if (lastX == x && lastY == y) {
            return; // 坐标没变，不处理
        }
        if (lastX != 0 || lastY != 0) { // 有过坐标，先归零
            getMatrix().postTranslate(-lastX, -lastY);
        }
        lastX = x;
        lastY = y;
        getMatrix().postTranslate(x, y); // 再移动到新位置
    }

    /**
     * Stores the sizes as given, without deriving one from another, then rebuilds the corners.
     * posX/posY become the content offset, not the matrix position.
     */
    public void setSize(int boundWidth, int boundHeight,
                        int contentWidth, int contentHeight,
                        int posX, int posY) {
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.offsetX = posX;
        this.offsetY = posY;
        updateCorners();
    }

    /**
     * With offset (10,5) and content 200×100, the pairs become (10,5), (210,5), (10,105),
     * (210,105).
     */
    public final void updateCorners() {
        corners[0] = offsetX;
        corners[1] = offsetY;
        corners[2] = offsetX + contentWidth;
        corners[3] = offsetY;
        corners[4] = offsetX;
        corners[5] = offsetY + contentHeight;
        corners[6] = offsetX + contentWidth;
        corners[7] = offsetY + contentHeight;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setContentWidth(int width) {
        this.contentWidth = width;
        // The bound adds the offset on both sides, scaled by the inherited scale and truncated to
        // int. Width 200, offsetX 10 and scale 1.5 give 200 + 30 = 230.
        this.boundWidth = (int) (width + (2 * offsetX * scale));
        updateCorners();
    }

    public void setContentHeight(int height) {
        this.contentHeight = height;
        this.boundHeight = (int) (height + (2 * offsetY * scale));
        updateCorners();
    }

    @Override
    public int getWidth2() {
        return boundWidth;
    }

    @Override
    public int getHeight() {
        return boundHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public Rect getContentRect() {
        return new Rect(getOffsetX(), getOffsetY(),
                getOffsetX() + getContentWidth(),
                getOffsetY() + getContentHeight()
        );
    }

    public void setStrokeScale(float finalScale){
        float wScale = 1.0f / finalScale;
        // Each width is its dp value divided by the zoom, capped at its default of 1 dp or 2 dp.
        // Zoom 2 gives 0.5 dp dashes and 1 dp corners, while zoom 0.5 keeps both at the cap. A
        // zoom of 0 divides to infinity, fails the comparison and also falls back to the cap.
        // draw2 sets the width again before each outline, so the reused paint picks the new values
        // up.
        dashStrokeWidth = SizeUtils.dipConvertPx(wScale < 1.0f ? wScale : 1.0f);
        float rScale = 2.0f / finalScale;
        cornerStrokeWidth = SizeUtils.dipConvertPx(rScale < 2.0f ? rScale : 2.0f);
    }

    public Rect getBoundRect() {

        // Both branches take the first pair of getTransformedCorners as the top-left. With
        // clipRectT, the rect covers only the content area shifted by the offset; otherwise it
        // covers the whole bound. Sizes are added as stored, without the matrix's scale or
        // rotation.
        if (clipRectT) {
            float[] corners = getTransformedCorners();
            int left = (int) corners[0] + offsetX;
            int right = left + contentWidth;
            int top = (int) corners[1] + offsetY;
            int bottom = top + contentHeight;
            return new Rect(left, top, right, bottom);
        } else {
            float[] corners = getTransformedCorners();
            int left = (int) corners[0];
            int right = left + getWidth2();
            int top = (int) corners[1];
            int bottom = top + getHeight();
            return new Rect(left, top, right, bottom);
        }
    }

    @Override
    public float[] getPoints() {
        return CanvasGeometry.createRectCorners(getContentWidth(), getContentHeight(), offsetX, offsetY);
    }

    @Override
    public BorderSticker clone() {
        BorderSticker copy = (BorderSticker) super.clone();
        // Gives the copy its own corners array, so updateCorners on either sticker does not write
        // into the other's.
        copy.corners = corners.clone();
        return copy;
    }

    @Override
    public void draw2(@NonNull Canvas canvas) {
        // The paint is built once and kept. Colour, width and path effect are reset before each
        // outline, so only the style and flags set here persist.
        if (borderPaint == null) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(false);
            borderPaint.setFilterBitmap(false);  // 禁止过滤
            borderPaint.setAntiAlias(true);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(dashStrokeWidth);
        }
        canvas.save();
        // Concatenating the item's matrix lets the bitmap, the corners and the rounded rect all be
        // given in local coordinates.
        canvas.concat(new Matrix(getMatrix()));
        if (content != null) {
            canvas.drawBitmap(content, 0, 0, borderPaint);
        }
        if (showDashedBorder && !clipRectT) {
            if (dashEffect == null) {
                // The pattern is 16 px on, 8 px off, starting at phase 0.
                dashEffect = new DashPathEffect(new float[]{16, 8}, 0);
            }
            borderPaint.setColor(dashColor);
            borderPaint.setStrokeWidth(dashStrokeWidth);
            borderPaint.setPathEffect(dashEffect);
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
            canvas.drawLine(corners[0], corners[1], corners[4], corners[5], borderPaint);
            canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
            canvas.drawLine(corners[4], corners[5], corners[6], corners[7], borderPaint);
        }
        if (showRoundedBorder && !clipRectT) {
            if (cornerEffect == null) {
                // A plain PathEffect replaces the dash effect left on the shared paint, so the
                // rounded outline is not drawn dashed.
                cornerEffect = new PathEffect();
            }
            borderPaint.setColor(cornerColor);
            borderPaint.setStrokeWidth(cornerStrokeWidth);
            borderPaint.setPathEffect(cornerEffect);
            canvas.drawRoundRect(getLocalBounds(), cornerRadius, cornerRadius, borderPaint);
        }
        // Restores the canvas so the item's matrix does not carry over to whatever is drawn next.
        canvas.restore();
    }

    public void setDashedVisible(boolean visible) {
        this.showDashedBorder = visible;
    }

    public void setRoundedVisible(boolean visible) {
        this.showRoundedBorder = visible;
    }

    // Names the canvas (LabelView) uses for the members above.
    public boolean excelMode;

    public void setPosition(int x, int y) { moveTo(x, y); }
    public int getContentLeft() { return getOffsetX(); }
    public int getContentTop() { return getOffsetY(); }
    public void setLabelWidth(int width) { setContentWidth(width); }
    public void setLabelHeight(int height) { setContentHeight(height); }
    public void setCanvasScale(float scale) { setStrokeScale(scale); }
    public void setBackgroundBitmap(Bitmap bitmap) { setBitmap(bitmap); }
    public void setExcelMode(boolean excelMode) { this.excelMode = excelMode; }

    /** Bound size, content size, then the content offset inside the bound. */
    public void setLabelBounds(int boundWidth, int boundHeight, int contentWidth, int contentHeight, int offsetX, int offsetY) {
        // Argument order is the same as setSize, so the values pass through unchanged.
        setSize(boundWidth, boundHeight, contentWidth, contentHeight, offsetX, offsetY);
    }

    /** Where the label sits on the canvas; stickers are placed relative to it. */
    @Override
    public float[] getOrigin() { return getTranslation(); }

    /** The content corners inside the label. */
    public float[] getBoundary() { return getPoints(); }
}
