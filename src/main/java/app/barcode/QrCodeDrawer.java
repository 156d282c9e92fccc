/*
 * Encodes text as a QR code at the fixed sticker QR size and copies it onto a fresh ARGB_8888
 * bitmap of that size, which is returned as a BitmapDrawable.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obvenex.core.constants.CoreConstants;

import app.encoder.BarcodeEncoder;

/**
 * 绘制二维码
 */
public class QrCodeDrawer {
    public static Drawable createQrDrawable(String text) {
        Bitmap drawBitmap = Bitmap.createBitmap(CoreConstants.DRAW_STICKER_QR_SIZE, CoreConstants.DRAW_STICKER_QR_SIZE, Bitmap.Config.ARGB_8888);
        Bitmap qrBitmap = BarcodeEncoder.encodeQrCode(text, CoreConstants.DRAW_STICKER_QR_SIZE, CoreConstants.DRAW_STICKER_QR_SIZE);
        Canvas canvas = new Canvas(drawBitmap);
        // The QR bitmap is drawn at the origin with no paint; any part beyond the square canvas is
        // cut off.
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.save();
        canvas.restore();
        return new BitmapDrawable(drawBitmap);
    }
}
