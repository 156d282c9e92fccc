/*
 * Draws a horizontal ruler along the top edge of a given bitmap rectangle, with a tick step of
 * scaleToPx(1) and numbers every ten steps. init has to run once, while enabled, before drawTicks
 * draws anything, because until then rulerRect stays null. setZoom rebuilds the matrix around the
 * centre mapped at init. It also divides the stroke width and text size of paint by the zoom. The
 * methods at the end only forward the canvas's names to these members.
 */
package app.label.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.obvenex.sticker.R;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

public class RulerDrawer {
    /**
     * Stroke paint for tick lines; setZoom divides its width and text size by the zoom, while
     * tickTextPaint keeps its fixed 8 dip size.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until init runs with enabled true; drawTicks and setZoom test it to tell whether init
     * has happened.
     */
    public RectF rulerRect;
    public float[] center;
    public int offsetX;
    public int offsetY;
    // 映射后的中心点
    public float[] mappedCenter = new float[]{0, 0};
    /**
     * Result of mapping rulerRect through matrix; init and setZoom refresh it.
     */
    public RectF mappedRect = new RectF();
    // 标尺矩阵
    public Matrix matrix = new Matrix();
    public boolean enabled = true;
    public int longTickLength = SizeUtils.dipConvertPx(6.0F);
    public int midTickLength = SizeUtils.dipConvertPx(4.0F);
    public int shortTickLength = SizeUtils.dipConvertPx(2.0F);
    public int strokeWidth = SizeUtils.dipConvertPx(1.0F);
    public float zoom = 1.0f;
    public int tickTextSize = SizeUtils.dipConvertPx(8.0F);
    /**
     * The constructor replaces this instance with an anti-aliased paint for the numeric labels.
     */
    public Paint tickTextPaint = new Paint();
    public RulerDrawer() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(tickTextSize);
        paint.setColor(ResourceUtils.getColor(R.color.color_a1a1a1));
        paint.setStrokeWidth(SizeUtils.dipConvertPx(1.0F));
        tickTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickTextPaint.setColor(ResourceUtils.getColor(R.color.color_a1a1a1));
        tickTextPaint.setTextSize(SizeUtils.dipConvertPx(8.0F));
    }

    public void drawTicks(Canvas canvas, Rect bitmapRect) { // 启用情况
        // Nothing is drawn before init or while disabled.
        if(rulerRect == null || matrix == null || !enabled) { // 如果没有初始化数据
            return;
        }
        // 一倍情况
        int baseScale = 1;
        // Label baseline sits two long-tick lengths below the top edge, so numbers appear below
        // the longest ticks.
        int top = longTickLength + longTickLength;
        // One step is scaleToPx(1), i.e. dipConvertPx(6.8); the int width is divided by this int,
        // so a partial last step is dropped.
        int numTicks = (int) Math.floor(bitmapRect.width() / scaleToPx(baseScale));
        for (int py = 0; py < numTicks; py ++) {
            float left = scaleToPx(py + 1);
            float endX;
            // Every tenth step gets the long length and its number, every fifth the mid length,
            // the rest the short length; e.g. step 10 sits at dipConvertPx(68) with label "10".
            if(py != 0 && (py + 1) % 5 == 0) {
                if((py + 1) % 10 == 0) {
                    endX = longTickLength;
                    // Shifts the label left by half the text size (integer division) so it sits
                    // roughly around the tick.
                    canvas.drawText((py + 1) + "", bitmapRect.left + left - tickTextSize / 2, bitmapRect.top + top, tickTextPaint);
                } else {
                    endX = midTickLength;
                }
            } else {
                endX = shortTickLength;
            }
            // A line is drawn only at multiples of five and only while its x stays left of
            // bitmapRect.right.
            if(bitmapRect.left + left < bitmapRect.right && (py + 1) % 5 == 0) {
                canvas.drawLine(bitmapRect.left + left, bitmapRect.top, bitmapRect.left + left, bitmapRect.top + endX, paint);
            }
        }
    }

    public void drawOverlay(Canvas canvas, ShapeItem item, Paint paint) {
    }

    /**
     * Reads paint, not tickTextPaint, so the value follows the zoom-adjusted text size set in
     * setZoom.
     */
    public final int getTextHeight() {
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        return fontMetricsInt.descent - fontMetricsInt.ascent;
    }


    public final int measureTextWidth(String line){
        return (int) paint.measureText(line);
    }

    /**
     * 比例转像素
     * @param scale 倍
     * @return 像素
     */
    public final int scaleToPx(float scale) {

        // Each unit is 1 / 0.125 * 0.85 = 6.8 dip, so scale 5 gives dipConvertPx(34).
        return SizeUtils.dipConvertPx(scale / 0.125f * 0.85f);
    }

    public void init(int width, int height, int offsetX, int offsetY) {
        // Acts only while rulerRect is null and enabled is true; later calls leave size and offset
        // unchanged.
        if(this.rulerRect == null && enabled) {
            // Insets the ruler by 2 px on every side of the given size.
            this.rulerRect = new RectF(2, 2, width - 2, height - 2);
            // Integer halves: width 101 gives a centre x of 50.
            this.center = new float[]{width / 2, height / 2};
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.matrix.postTranslate(this.offsetX, this.offsetY); // 设置背景偏移
            this.matrix.mapRect(mappedRect, rulerRect);
            this.matrix.mapPoints(mappedCenter, center);
        }
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
        if(rulerRect != null && matrix != null && enabled) { // 已初始化数据
            // 重新设置矩阵并缩放
            matrix.setScale(1, 1);
            // setScale above replaces the whole matrix, so the offset is translated in again
            // before the zoom is applied.
            matrix.postTranslate(this.offsetX, this.offsetY);
            // Scales by the reciprocal of zoom about the centre mapped at init, which is not
            // remapped here; zoom 2 halves the rect about that point.
            matrix.postScale(1.0f / zoom, 1.0f / zoom, mappedCenter[0], mappedCenter[1]); // 拉伸RECT
            matrix.mapRect(mappedRect, rulerRect); // 映射矩形
        }
        // Applied even before init; with strokeWidth 3 px and zoom 2 the line becomes 1.5 px wide.
        paint.setStrokeWidth(strokeWidth / zoom); // 缩放比例-设置线宽
        paint.setTextSize(tickTextSize / zoom); // 文本缩小
    }

    // Names the canvas (LabelView) uses for the members above.
    public void setCanvasSize(int width, int height, int offsetX, int offsetY) { init(width, height, offsetX, offsetY); }
    public void drawAlignLines(Canvas canvas, ShapeItem item, Paint paint) { drawOverlay(canvas, item, paint); }
    public void drawFrame(Canvas canvas, Rect rect) { drawTicks(canvas, rect); }
    public void setScale(float scale) { setZoom(scale); }
}
