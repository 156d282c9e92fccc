/*
 * Builds linear barcode bitmaps and drawables, with an optional line of text under the bars, and
 * maps the format codes "0" to "4" to ZXing formats and to content length limits.
 * createBarcodeBitmap does most of the work. With text, it builds the line from the content plus a
 * check digit for EAN_8, EAN_13 and UPC_A, widens the target so that line fits, encodes the bars
 * into the upper part and has BarcodeDrawable draw bars and text onto a taller bitmap.
 * generateSampleBarcode runs the same steps on fixed content and returns what
 * BitmapUtils.saveAsPng gives back. createBarcodeDrawable wraps the bitmap in a BitmapDrawable.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.FormatException;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.sticker.bean.BarCodeFormatBean;

import dev.utils.app.SizeUtils;

import app.support.BitmapUtils;

import app.encoder.BarcodeEncoder;

import app.drawable.BarcodeDrawable;

import java.util.ArrayList;

public class BarcodeUtils {

    /**
     * 生成示例条码
     * @param scaleFactor 缩放比例
     * @param withText 是否显示文字
     */
    public static String generateSampleBarcode(float scaleFactor, boolean withText) {
        // The sample content is the fixed CODE_128 string "12345678", so getChecksumText adds no
        // digit and the text line is the content itself.
        BarcodeFormat barCodeFormat = BarcodeFormat.CODE_128;
        int width = SizeUtils.dipConvertPx(100.0F);
        int height = (int) (CoreConstants.DRAW_STICKER_DEFAULT_SIZE * scaleFactor);

        String content = "12345678";
        String checksumText = content;

        //显示文字
        checksumText += getChecksumText(content, barCodeFormat);
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(SizeUtils.dipConvertPx(16.0F));
        int bottom = SizeUtils.dipConvertPx(4.0F);
        int baseY = SizeUtils.dipConvertPx(20.0F);

        float numberWidth = textPaint.measureText(checksumText);
        // The text needs its measured width plus a 4 dp margin; a requested width smaller than
        // that is raised to it, so the text under the bars is not cut off.
        int textWidth = (int) numberWidth + bottom;
        //防止文内容不适合控件大小，不显示条码。
        if (width < textWidth) {
            width = textWidth;
        }
        // Height is at least 2 × baseY, so the bar area (height − baseY) is never smaller than the
        // 20 dp strip kept for text; e.g. with 20 dp as 40 px, a height of 50 becomes 80 and the
        // bars get 40.
        if (height < baseY * 2) {
            height = baseY * 2;
        }
        Bitmap barBitmap = BarcodeEncoder.encodeBarcode(content, barCodeFormat, width, height - baseY);
        // The output bitmap takes the encoded bitmap's own width and the full height; here
        // withText goes into BarcodeDrawable's third argument.
        Bitmap drawBitmap = Bitmap.createBitmap(barBitmap.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);
        BarcodeDrawable barcodeDrawable = new BarcodeDrawable(barBitmap, checksumText, withText);
        barcodeDrawable.setFilterBitmap(false);
        barcodeDrawable.draw(canvas);
        return BitmapUtils.saveAsPng(drawBitmap);
    }

    /**
     * 创建条码图片
     */
    public static Bitmap createBarcodeBitmap(String content,
                                             boolean showText,
                                             BarcodeFormat format,
                                             int w, int h,
                                             boolean hadContinuouslyColored) {
        // Code 39's standard character set has no lower-case letters, so the content is
        // upper-cased before both encoding and building the text line.
        if (format == BarcodeFormat.CODE_39) {
            content = content.toUpperCase();
        }
        if (showText) {
            String checksumText = content + getChecksumText(content, format);
            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(SizeUtils.dipConvertPx(16.0F));
            int bottom = SizeUtils.dipConvertPx(4.0F);
            int baseY = SizeUtils.dipConvertPx(20.0F);

            float numberWidth = textPaint.measureText(checksumText);
            int textWidth = (int) numberWidth + bottom;

            //防止文内容不适合控件大小，不显示条码。
            if (w < textWidth) {
                w = textWidth;
            }
            if (h < baseY * 2) {
                h = baseY * 2;
            }
            // The bars get h − baseY, and the taller canvas leaves baseY at the bottom for the
            // text; this branch returns the bitmap without saving it.
            Bitmap barBitmap = BarcodeEncoder.encodeBarcode(content, format, w, h - baseY);
            Bitmap drawBitmap = Bitmap.createBitmap(barBitmap.getWidth(), h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(drawBitmap);
            BarcodeDrawable barcodeDrawable = new BarcodeDrawable(barBitmap, checksumText,
                    hadContinuouslyColored);
            barcodeDrawable.setFilterBitmap(false);
            barcodeDrawable.draw(canvas);
            return drawBitmap;
        } else {
            // Without text the bars fill the whole requested size, with each side raised to at
            // least 20 dp.
            int defaultSize = SizeUtils.dipConvertPx(20.0F);
            if (w < defaultSize) {
                w = defaultSize;
            }
            if (h < defaultSize) {
                h = defaultSize;
            }
            return BarcodeEncoder.encodeBarcode(content, format, w, h);
        }
    }

    /**
     * 创建条码图片
     */
    public static Drawable createBarcodeDrawable(String content,
                                                 boolean showText,
                                                 BarcodeFormat format,
                                                 int w, int h,
                                                 boolean hadContinuouslyColored) {
        Bitmap bitmap = createBarcodeBitmap(content,
                showText,
                format,
                w, h,
                hadContinuouslyColored);
        return new BitmapDrawable(bitmap);
    }

    /**
     * 条码格式列表
     */
    public static ArrayList<BarCodeFormatBean> getBarCodeFormats() {
        // Position i in this list holds the format that parseBarCodeFormat returns for the string
        // i, for 0 to 4.
        ArrayList<BarCodeFormatBean> barCodeFormats = new ArrayList<>();
        barCodeFormats.add(new BarCodeFormatBean("CODE_128", BarcodeFormat.CODE_128));
        barCodeFormats.add(new BarCodeFormatBean("CODE_39", BarcodeFormat.CODE_39));
        barCodeFormats.add(new BarCodeFormatBean("EAN_8", BarcodeFormat.EAN_8));
        barCodeFormats.add(new BarCodeFormatBean("EAN_13", BarcodeFormat.EAN_13));
        barCodeFormats.add(new BarCodeFormatBean("UPC_A", BarcodeFormat.UPC_A));
        return barCodeFormats;
    }

    /**
     * Null or any string other than "0" to "4" yields CODE_128; TextUtils.equals treats null as
     * unequal to any text.
     */
    public static BarcodeFormat parseBarCodeFormat(String strFormat) {
        if (TextUtils.equals(strFormat, "0")) {
            return BarcodeFormat.CODE_128;
        } else if (TextUtils.equals(strFormat, "1")) {
            return BarcodeFormat.CODE_39;
        } else if (TextUtils.equals(strFormat, "2")) {
            return BarcodeFormat.EAN_8;
        } else if (TextUtils.equals(strFormat, "3")) {
            return BarcodeFormat.EAN_13;
        } else if (TextUtils.equals(strFormat, "4")) {
            return BarcodeFormat.UPC_A;
        }
        return BarcodeFormat.CODE_128;
    }

    /**
     * These are the length limits per format code that StickerRenderer passes as maxCodeLength;
     * for EAN_8, EAN_13 and UPC_A they are the digit counts without the check digit, and any
     * unknown code gives 7.
     */
    public static int getBarCodeLength(String strFormat) {
        if (TextUtils.equals(strFormat, "0")) {
            return 15;
        } else if (TextUtils.equals(strFormat, "1")) {
            return 15;
        } else if (TextUtils.equals(strFormat, "2")) {
            return 7;
        } else if (TextUtils.equals(strFormat, "3")) {
            return 12;
        } else if (TextUtils.equals(strFormat, "4")) {
            return 11;
        }
        return 7;
    }

    /**
     * 获取校验位
     */
    public static String getChecksumText(String content, BarcodeFormat barCodeFormat) {
        String checksumText = "";
        // Only EAN_8, EAN_13 and UPC_A get a digit; if the content has a non-digit, the
        // FormatException is printed and the empty string is returned, so the text shows the bare
        // content.
        if (barCodeFormat == BarcodeFormat.EAN_8
                || barCodeFormat == BarcodeFormat.EAN_13
                || barCodeFormat == BarcodeFormat.UPC_A) {
            try {
                checksumText = String.valueOf(computeEanChecksum(content));
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        return checksumText;
    }

    /**
     * Computes EAN-8 or EAN-13 check digit.
     */
    public static int computeEanChecksum(CharSequence content) throws FormatException {
        int length = content.length();
        int sum = 0;
        // Digits are weighted from the right: the rightmost digit and every second one to its left
        // count 3, the rest count 1. E.g. "1234567": (7+5+3+1) × 3 = 48, plus 6+4+2 = 12, gives
        // 60, and (1000 − 60) % 10 = 0.
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = (int) content.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = (int) content.charAt(i) - (int) '0';
            if (digit < 0 || digit > 9) {
                throw FormatException.getFormatInstance();
            }
            sum += digit;
        }
        // Subtracting from 1000 keeps the result in 0 to 9 while sum is at most 1000; twelve
        // digits sum to at most 216, and empty content gives 0.
        return (1000 - sum) % 10;
    }
}
