/*
 * Draws one outline shape chosen by the ShapeBean's type inside a stickerWidth × stickerHeight box
 * under the item's matrix. Type 0 is a horizontal line, 1 a rectangle, 2 a rounded rectangle, 3 an
 * oval and 4 a circle. The bean also gives the stroke width and, through applyLineStyle, a solid
 * or dashed pattern; the inherited color string sets the stroke colour at draw time. setSize keeps
 * both sides at least minSize. applyTransform places the box around a centre point from a
 * StickerBean's size, scale and angle.
 */
package app.label.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.obvenex.sticker.bean.ShapeBean;
import com.obvenex.sticker.bean.StickerBean;

import dev.utils.app.SizeUtils;

import app.support.ColorUtils;

public class ShapeSticker extends ShapeItem {

    public ShapeBean shapeBean;

    public int minSize = SizeUtils.dipConvertPx(24);
    public int cornerRadius = SizeUtils.dipConvertPx(10);
    public int stickerWidth, stickerHeight;
    public Paint strokePaint;

    public ShapeSticker(ShapeBean shapeBean) {
        super();
        // initPaint must come first because applyLineStyle writes into strokePaint. Both use the
        // parameter, since the field is set only at the end.
        initPaint(shapeBean);
        applyLineStyle(shapeBean);
        stickerWidth = SizeUtils.dipConvertPx(50);
        stickerHeight = SizeUtils.dipConvertPx(50);
        // The default is a 50 dp square box on layer 9.
        layerIndex = 9;
        this.shapeBean = shapeBean;
    }

    @Override
    public int getHeight() {
        return stickerHeight;
    }

    @Override
    public ShapeSticker clone() {
        ShapeSticker stickerItem = (ShapeSticker) super.clone();
        // The copy is resized through setSize, so its sides are clamped again. setShapeBean gives
        // it its own bean and reapplies that bean's line style to its paint.
        stickerItem.setSize(stickerWidth, stickerHeight);
        stickerItem.setShapeBean(this.shapeBean.clone());
        // These two calls act on this sticker, not the copy: this sticker gets a fresh Paint,
        // while the copy keeps the one it got from super.clone.
        initPaint(shapeBean.clone());
        applyLineStyle(shapeBean.clone());
        return stickerItem;
    }

    public ShapeBean getShapeBean() {
        return shapeBean;
    }

    public final void initPaint(ShapeBean shapeBean) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(false);
        strokePaint.setFilterBitmap(false);  // 禁止过滤
        strokePaint.setDither(false);
        strokePaint.setStrokeWidth(SizeUtils.dipConvertPx(shapeBean.getLineSize())); // 动态设置线宽
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void applyLineStyle(ShapeBean shapeBean) {
        strokePaint.setStrokeWidth(SizeUtils.dipConvertPx(shapeBean.getLineSize()));
        // Type 1 dashes 12 dp on, 8 dp off; type 2 uses shorter 6 dp on, 4 dp off. Any other value
        // clears the effect, so switching back to solid removes an earlier dash.
        if (shapeBean.getLineType() == 1) {
            strokePaint.setPathEffect(new DashPathEffect(new float[]{SizeUtils.dipConvertPx(12), SizeUtils.dipConvertPx(8)}, 0)); // 固定间隔
        } else if (shapeBean.getLineType() == 2) {
            strokePaint.setPathEffect(new DashPathEffect(new float[]{SizeUtils.dipConvertPx(6), SizeUtils.dipConvertPx(4)}, 0)); // 更细更密的虚线，单位 dp
        } else {
            strokePaint.setPathEffect(null); // 实线
        }
    }

    public void applyTransform(StickerBean stickerBean, float[] defPoints) {
        // Sizes arrive in dp and go through setSize, so they are clamped to minSize.
        setSize(SizeUtils.dipConvertPx(stickerBean.getWidth()), SizeUtils.dipConvertPx(stickerBean.getHeight()));
        getMatrix().postScale(stickerBean.getScale(), stickerBean.getScale());
        // Rotation is about the centre of the scaled box: with a 100×100 px box and scale 2, the
        // pivot is (100, 100).
        getMatrix().postRotate(stickerBean.getAngle(), stickerBean.getScale() * getWidth2() / 2, stickerBean.getScale() * getHeight() / 2);
        // Moves that centre onto (defPoints[0], defPoints[1]), so defPoints needs at least two
        // values. All three steps are posted onto whatever the matrix already holds.
        getMatrix().postTranslate(defPoints[0] - stickerBean.getScale() * getWidth2() / 2, defPoints[1] - stickerBean.getScale() * getHeight() / 2);
    }

    public void setSize(int width, int height) {
        layerIndex = 9;
        // Each side is raised to minSize (24 dp) when smaller, independently of the other.
        // layerIndex is reset to 9 on every call.
        if (width >= minSize) {
            this.stickerWidth = width;
        } else {
            this.stickerWidth = minSize;
        }
        if (height >= minSize) {
            this.stickerHeight = height;
        } else {
            this.stickerHeight = minSize;
        }
    }

    public void setShapeType(int shape) {
        this.shapeBean.setShapeType(shape);
        this.shapeBean.getShapeType();
    }

    public void setShapeBean(ShapeBean shapeBean) {
        this.shapeBean = shapeBean;
        applyLineStyle(shapeBean);
    }

    @Override
    public void draw2(@NonNull Canvas canvas) {
        // An invalid color leaves the paint's previous colour in place.
        if (ColorUtils.isValidColor(color)) {
            int colorInt = Color.parseColor(color);
            strokePaint.setColor(colorInt);
        }
        canvas.save();
        applyClip(canvas);
        canvas.concat(new Matrix(getMatrix()));
        drawShape(canvas);  //   绘制图形
        canvas.restore();
    }

    private void drawShape(Canvas canvas) {
        // The width is converted again here rather than read from the paint.
        int lineWidth = SizeUtils.dipConvertPx(shapeBean.getLineSize());
        int shapeType = shapeBean.getShapeType();
        // Insetting by half the stroke keeps the centred stroke inside the box. The division is on
        // ints, so a 3 px line gives an offset of 1.
        float offset = lineWidth / 2;
        switch (shapeType) {
            case 0:
                // Type 0 runs across the vertical middle from the left edge to the right edge.
                // Shape types other than 0 to 4 draw nothing.
                canvas.drawLine(0, stickerHeight / 2f, stickerWidth, stickerHeight / 2f, strokePaint);
                break;
            case 1:
                canvas.drawRect(
                        offset,
                        offset,
                        stickerWidth - offset,
                        stickerHeight - offset,
                        strokePaint);
                break;
            case 2:
                RectF rect = new RectF(offset, offset, stickerWidth - offset, stickerHeight - offset); // 这里设置是圆角矩形宽高
                // When the canvas reports a non-zero density and the line is dashed, the rect is
                // drawn with width and height swapped after a 90° rotation. For a 100×60 box with
                // a 4 px line, offset 2 gives rect (2,2,58,98) of height 96. translate(0,-100) and
                // the rotation map it to x 2..98, y 2..58: the same footprint as the plain rect,
                // with the path starting at another corner.
                if (canvas.getDensity() != 0 && shapeBean.getLineType() != 0) {
                    canvas.save();
                    rect = new RectF(offset, offset, stickerHeight - offset, stickerWidth - offset);
                    canvas.rotate(90);
                    canvas.translate(0, -rect.height() - strokePaint.getStrokeWidth());
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                    canvas.restore();
                } else {
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                }
                break;
            case 3:
                canvas.drawOval(new RectF(offset, offset, stickerWidth - offset, stickerHeight - offset), strokePaint);
                break;
            case 4:
                int minSide = Math.min(stickerWidth, stickerHeight);
                // The diameter is the shorter side minus the line width, centred in the box.
                // 100×60 with a 4 px line gives size 56, left 22 and top 2.
                int size = minSide - lineWidth;
                int left = (stickerWidth - minSide) / 2 + lineWidth / 2;
                int top = (stickerHeight - minSide) / 2 + lineWidth / 2;
                RectF circleRect = new RectF(left, top, left + size, top + size);

                canvas.drawOval(circleRect, strokePaint);
                break;
        }
    }

    @Override
    public int getWidth2() {
        return stickerWidth;
    }

    public void setShapeSize(int width, int height) { setSize(width, height); }
}
