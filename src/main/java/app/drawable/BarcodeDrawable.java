/*
 * Draws a barcode bitmap and a caption onto whatever canvas it is given, taking the layout from
 * the canvas size rather than from its bounds. The bitmap sits unscaled at the top-left and the
 * caption is centred in the space under it. Alpha and colour filter reach both paints, while the
 * white background ignores them.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import dev.utils.app.SizeUtils;

/**
 * A barcode with its text under it: the bars fill the top of the canvas, the text is centred in
 * the rest. The background is white unless transparent is set (for printers that invert colours).
 */
public class BarcodeDrawable extends Drawable {

    private final Bitmap barcode;
    private final String text;
    private final boolean transparent;
    private final Paint bitmapPaint = new Paint();
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public BarcodeDrawable(Bitmap barcode, String text, boolean transparent) {
        this.barcode = barcode;
        // A null caption is drawn as an empty string, so draw never has to check it.
        this.text = text == null ? "" : text;
        this.transparent = transparent;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(SizeUtils.dipConvertPx(16.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        if (!transparent) {
            canvas.drawColor(Color.WHITE);
        }
        int barHeight = 0;
        // A recycled bitmap can't be drawn, so it is skipped and the caption is centred in the
        // whole height.
        if (barcode != null && !barcode.isRecycled()) {
            canvas.drawBitmap(barcode, 0, 0, bitmapPaint);
            barHeight = barcode.getHeight();
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float centerY = barHeight + (height - barHeight) / 2f;
        // The baseline is the middle minus the average of ascent and descent. With height 200,
        // bars 120 high, ascent -40 and descent 10, the centre is 160 and the baseline 175.
        canvas.drawText(text, width / 2f, centerY - (metrics.ascent + metrics.descent) / 2f, textPaint);
    }

    @Override
    public void setFilterBitmap(boolean filter) {
        bitmapPaint.setFilterBitmap(filter);
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return transparent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
