/*
 * Wraps a drawable as a sticker view with an integer layer, a stored position and an optional
 * touch delegate. Drawing goes to the inherited draw2, and each touch callback is passed on to the
 * delegate when one is set. The LabelView-facing aliases reuse these members, so the layer value
 * also serves as the corner index returned by getPosition.
 */
package app.label.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import touch.TouchListener;

import com.obvenex.sticker.LabelView;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.SizeUtils;

public class ImageSticker extends DrawableStickerView implements TouchListener {

    public int layer;

    public float posX;
    public float posY;

    public TouchListener touchListener;

    public float minSize = SizeUtils.dipConvertPx(14);

    public ImageSticker(Drawable drawable, int layer) {
        // The drawable and the fixed arguments go straight to DrawableStickerView; only the layer
        // is kept here.
        super(drawable, true, "", "", -1);
        this.layer = layer;
    }

    public void drawSticker(Canvas canvas, Paint paint) {
        // The paint argument is ignored; drawing is done entirely by the inherited draw2.
        super.draw2(canvas);
    }

    public TouchListener getTouchListener() {
        return touchListener;
    }

    public float getHalfWidth() {
        // Half the bitmap width by integer division, so 45 px gives 22. With no bitmap, the full
        // minSize is returned instead.
        return drawableBitmap != null ? drawableBitmap.getWidth() / 2 : minSize;
    }

    public int getLayer() {
        return layer;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }


    @Override
    public void onActionDown(LabelView sticker, MotionEvent event) {
        // Each callback does nothing when no delegate is set.
        if (touchListener != null) {
            touchListener.onActionDown(sticker, event);
        }
    }

    @Override
    public void onActionUp(LabelView sticker, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onActionUp(sticker, event);
        }
    }

    @Override
    public void onActionMove(LabelView sticker, MotionEvent event) {
        if (touchListener != null) {
            touchListener.onActionMove(sticker, event);
        }
    }

    // Names the canvas (LabelView) uses for a sticker's corner icon: position is the corner (0
    // top-left, 1 top-right, 2 bottom-left, 3 bottom-right).
    public boolean excelStyle;

    public void setExcelStyle(boolean excelStyle) { this.excelStyle = excelStyle; }
    /**
     * Writes the inherited scale field directly.
     */
    public void setIconScale(float scale) { this.scale = scale; }
    public int getPosition() { return getLayer(); }
    public void drawIcon(Canvas canvas, Paint paint) { drawSticker(canvas, paint); }
}
