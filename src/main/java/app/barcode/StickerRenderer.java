/*
 * Renders label pages to bitmaps and works out serial values for numbered stickers.
 * renderStickerPage draws the border onto a full page bitmap and draws a clone of every non-border
 * item onto a separate content-sized bitmap, applying offset, mirror and border-offset transforms.
 * It then optionally inverts and recolors that content, runs the threshold step and places the
 * result on the page at the border offset. renderSerialPreview draws onto the full page, first
 * rewriting serial text, barcode and QR items for the given page through increment, and then crops
 * out the content rect. Each item is cloned before it is changed, except that renderStickerPage
 * also writes the raw text back onto the original text stickers.
 */
package app.barcode;

import app.label.sticker.BorderSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.zxing.BarcodeFormat;
import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.view.DrawableStickerView;
import com.belrivan.imageproc.YKImageProc;

import dev.utils.app.SizeUtils;

import app.support.BitmapUtils;
import app.support.ColorUtils;
import app.support.LogHelper;
import app.support.MmkvStorage;
import app.support.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 贴纸渲染工具
 */
public class StickerRenderer {

    //region ==================递增序列算法======================
    public static String increment(String s, int step, int inc, int maxCodeLength) {
        // The serial advances by step × inc; callers pass the page index as inc, so page 5 with
        // step 2 adds 10.
        int number = inc * step;
        StringBuilder builder = new StringBuilder(s);
        int index = -1, start = -1;
        // Scans from the right for the last digit (start), then walks left to the first digit of
        // that run (index); e.g. "AB12C3" gives index = start = 5, and "AB12" gives index 2 and
        // start 3.
        for (int i = builder.length() - 1; i >= 0; i--) {
            if (Character.isDigit(builder.charAt(i))) {
                start = i;
                index = start;
                while (index > 0) {
                    if (Character.isDigit(builder.charAt(index - 1))) {
                        index--;
                    } else {
                        break;
                    }
                }
                break;
            }
        }

        // A string with no digit at all is returned unchanged.
        if (index == -1) {
            return s;
        } else {
            int b = index, e = start + 1;
            // Since start is already the rightmost digit, the first check ends this loop and e
            // stays start + 1, so [b, e) is the last run of digits.
            for (int i = start; i < builder.length() - 1; i++) {
                if (Character.isDigit(builder.charAt(i + 1))) {
                    e = i + 2;
                } else {
                    break;
                }
            }
            String number0 = builder.substring(b, e);
            // Runs longer than 18 digits are left alone, which keeps Long.parseLong within the
            // range of long.
            if (number0.length() > 18) {
                return s;
            }
            // Leading zeros are lost in the sum: "A007" increased by 5 becomes "A12", not "A012".
            long i = Long.parseLong(number0) + number;
            long numberLength = number0.length();
            String result = String.valueOf(i);
            long totalLength = (long) s.length() + (long) result.length() - numberLength;

            // The limit applies only when it is non-zero, is at least the current length, and the
            // new number has more digits than the old run and overshoots the limit. Then inc drops
            // by one and the call repeats: "AB95" with step 1, inc 6 and limit 4 tries 101 and
            // 100, then returns "AB99". At inc 1 the input is returned as it is.
            if (maxCodeLength != 0
                    && maxCodeLength >= s.length()
                    && totalLength > maxCodeLength
                    && (result.length() > numberLength
                    || result.length() > e - b)) {

                if (inc > 1) {
                    return increment(s, step, inc - 1, maxCodeLength);
                } else {
                    return s;
                }
            } else {
                builder.replace(b, e, result);
                return builder.toString();
            }
        }
    }
    //endregion

    /**
     * 渲染单页预览图片
     */
    public static Bitmap renderStickerPage(ArrayList<ShapeItem> items,
                                           BorderSticker tempBorder,
                                           String rgbColor,
                                           boolean needMirror,
                                           boolean hadContinuouslyColored,
                                           float offsetMillimeterX, float offsetMillimeterY,
                                           boolean autoThreshold,
                                           List<float[]> autoPointList) {
        // Millimetre offsets become pixels through scaleToPixels and shift every item on the
        // content bitmap.
        int offsetX = scaleToPixels(offsetMillimeterX);
        int offsetY = scaleToPixels(offsetMillimeterY);
        // The border is reset to an identity matrix, with its rounded and dashed flags cleared,
        // before its size is read and before it is drawn onto the page.
        tempBorder.setMatrix(new Matrix());
        tempBorder.setRoundedVisible(false);
        tempBorder.setDashedVisible(false);
        int pageWidth = tempBorder.getWidth2();
        int pageHeight = tempBorder.getHeight();
        // A zero width or height yields null and nothing is drawn.
        if (pageWidth != 0 && pageHeight != 0) {
            // 开始绘制这一页
            Bitmap page = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);

            // Items are drawn onto this content-sized bitmap rather than the page, so inversion,
            // recoloring and thresholding touch only the content; it is placed on the page at the
            // border offset at the end.
            Bitmap tempPage = Bitmap.createBitmap(
                    tempBorder.getContentWidth(),
                    tempBorder.getContentHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas pageCanvas = new Canvas(page);
            Canvas tempCanvas = new Canvas(tempPage);

            tempBorder.setColor(rgbColor);
            tempBorder.setDashedVisible(false);
            tempBorder.draw2(pageCanvas);

            Rect rect = tempBorder.getContentRect();
            float tempOffsetX = tempBorder.getOffsetX();
            float tempOffsetY = tempBorder.getOffsetY();
            // When hadContinuouslyColored is set, each item overwrites this value, so the last
            // non-border item's color decides the recolor after the loop.
            String inverseColor = "";

            // 遍历所有贴纸
            for (int i = 0; i < items.size(); i++) {
                ShapeItem item = items.get(i);
                if (item instanceof BorderSticker) {
                    continue;
                }
                // Saving and restoring around each item keeps one item's transforms from reaching
                // the next.
                tempCanvas.save();

                // 贴纸被平移操作
                if (offsetX != 0 || offsetY != 0) {
                    Matrix matrix0 = new Matrix();
                    matrix0.postTranslate(offsetX, offsetY);
                    tempCanvas.concat(matrix0);
                }

                // 贴纸被镜像
                if (needMirror) {
                    Matrix matrix0 = new Matrix();
                    // Scaling x by −1 and then shifting by the canvas width maps x to width − x, a
                    // horizontal flip within the content bitmap.
                    matrix0.setScale(-1, 1);
                    matrix0.postTranslate(tempCanvas.getWidth(), 0);
                    tempCanvas.concat(matrix0);
                }

                // Clip, color and drawing changes go to a clone; the clip is the border's content
                // rect and every item takes the page color rgbColor.
                ShapeItem clone = item.clone();
                clone.setClipRectS(rect);
                clone.setColor(rgbColor);

                if (clone instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) clone;
                    textSticker.setClippedT(Boolean.TRUE);
                    // Both the clone and the original item have their text set to the raw text.
                    textSticker.setText(textSticker.getRawText());
                    ((TextSticker) item).setText(textSticker.getRawText());
                }

                // 整体的 offset
                if (tempOffsetX != 0 || tempOffsetY != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(-tempOffsetX, -tempOffsetY);
                    tempCanvas.concat(matrix);
                }

                // 需要被反色
                if (hadContinuouslyColored) {
                    inverseColor = clone.getColor2();
                    clone.setColor("");
                }

                clone.draw2(tempCanvas);

                tempCanvas.restore();
            }

            if (hadContinuouslyColored) {
                //反色后对非透明像素进行颜色混合
                Bitmap inverseBitmap = YKImageProc.imageInvert(tempPage, true);
                // A valid color is split after its first character into two-hex-digit red, green
                // and blue values, e.g. "#FF8000" gives 255, 128 and 0, and these are passed with
                // the inverted bitmap to imageMapGrayToColor.
                if (ColorUtils.isValidColor(inverseColor)) {
                    String inverseColorS = inverseColor.substring(1);
                    String r = inverseColorS.substring(0, 2);
                    String g = inverseColorS.substring(2, 4);
                    String b = inverseColorS.substring(4, 6);

                    Bitmap back_bitmap_ = YKImageProc.imageMapGrayToColor(inverseBitmap,
                            Integer.parseInt(r, 16),
                            Integer.parseInt(g, 16),
                            Integer.parseInt(b, 16));

                    // The threshold step runs on the final bitmap just before it is placed at the
                    // border offset, and the recolored bitmap is recycled once drawn.
                    applyThreshold(back_bitmap_, autoThreshold, autoPointList);
                    pageCanvas.drawBitmap(back_bitmap_, tempOffsetX, tempOffsetY, null);
                    back_bitmap_.recycle();
                } else {
                    applyThreshold(inverseBitmap, autoThreshold, autoPointList);
                    pageCanvas.drawBitmap(inverseBitmap, tempOffsetX, tempOffsetY, null);
                    inverseBitmap.recycle();
                }
            } else {
                // Without inversion, tempPage itself is thresholded and drawn.
                applyThreshold(tempPage, autoThreshold, autoPointList);
                pageCanvas.drawBitmap(tempPage, tempOffsetX, tempOffsetY, null);
            }
            return page;
        } else {
            return null;
        }
    }

    /**
     * 渲染序号预览图片
     */
    public static Bitmap renderSerialPreview(ArrayList<ShapeItem> items,
                                             BorderSticker tempBorder,
                                             int page,
                                             boolean needMirror,
                                             boolean hadContinuouslyColored,
                                             boolean autoThreshold) {
        tempBorder.setMatrix(new Matrix());
        tempBorder.setRoundedVisible(false);
        tempBorder.setDashedVisible(false);
        int pageWidth = tempBorder.getWidth2();
        int pageHeight = tempBorder.getHeight();
        if (pageWidth != 0 && pageHeight != 0) {
            // 开始绘制这一页
            Bitmap pageBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(pageBitmap);
            // Here the border is not drawn: its color is cleared and only the content rect is
            // filled white, so the rest of the page stays transparent.
            tempBorder.setColor("");
            Paint skipSticker = new Paint();
            skipSticker.setColor(Color.WHITE);
            Rect rect = tempBorder.getContentRect();
            canvas.drawRect(rect, skipSticker);
            // 遍历所有贴纸
            for (int i = 0; i < items.size(); i++) {
                ShapeItem item = items.get(i);
                if (item instanceof BorderSticker) {
                    continue;
                }
                canvas.save();
                // 贴纸被镜像
                if (needMirror) {
                    Matrix matrix0 = new Matrix();
                    matrix0.setScale(-1, 1);
                    matrix0.postTranslate(canvas.getWidth(), 0);
                    canvas.concat(matrix0);
                }
                ShapeItem clone = item.clone();
                // 更新序列号
                if (clone instanceof TextSticker && clone.getLayerIndex() == 8) {
                    TextSticker textSticker = (TextSticker) clone;
                    textSticker.updateSerialNumber(page);
                } else if (clone instanceof DrawableStickerView && clone.getLayerIndex() == 11) {
                    DrawableStickerView drawableStickerView = (DrawableStickerView) clone;
                    SerialNumberBean serialNumberBean = drawableStickerView.getSerialNumber();
                    boolean extraBoolean = drawableStickerView.isExtraBoolean();
                    // The format code in extraType picks both the barcode format and the length
                    // limit passed to increment, so the serial stops growing past that format's
                    // length; extraBoolean becomes showText and autoThreshold fills
                    // createBarcodeDrawable's last parameter.
                    BarcodeFormat barCodeFormat = BarcodeUtils.parseBarCodeFormat(drawableStickerView.getExtraType());
                    int codeLength = BarcodeUtils.getBarCodeLength(drawableStickerView.getExtraType());
                    String circulation = StickerRenderer.increment(serialNumberBean.getStart(), serialNumberBean.getIncrement(), page, codeLength);
                    // 对起始数字进行循环递增实现增量继承
                    LogHelper.printAll("", serialNumberBean.getStart(), page, circulation);
                    Drawable drawable = BarcodeUtils.createBarcodeDrawable(circulation, extraBoolean,
                            barCodeFormat, drawableStickerView.getWidth2(), drawableStickerView.getHeight(),
                            autoThreshold);
                    drawableStickerView.setDrawable(drawable);
                } else if (clone instanceof DrawableStickerView && clone.getLayerIndex() == 12) {
                    DrawableStickerView drawableStickerView = (DrawableStickerView) clone;
                    SerialNumberBean serialNumberBean = drawableStickerView.getSerialNumber();
                    int cycle = 0;
                    // A limit of 0 turns off the length check, so QR serials may gain digits
                    // freely.
                    String circulation = StickerRenderer.increment(serialNumberBean.getStart(), serialNumberBean.getIncrement(), page, cycle);
                    LogHelper.printAll("", serialNumberBean.getStart(), page, circulation);
                    Drawable drawable = QrCodeDrawer.createQrDrawable(circulation);
                    drawableStickerView.setDrawable(drawable);
                }
                // Every item is drawn with an empty color and clipped to the content rect.
                clone.setColor("");
                clone.setClipRectS(rect);

                clone.draw2(canvas);

                canvas.restore();
            }
            try {
                // The content rect is cut out of the page; createBitmap throws if that rect falls
                // outside the page bitmap, and any exception makes the method return null.
                Bitmap bitmapBack = Bitmap.createBitmap(pageBitmap,
                        tempBorder.getOffsetX(),
                        tempBorder.getOffsetY(),
                        tempBorder.getContentWidth(),
                        tempBorder.getContentHeight());
                if (hadContinuouslyColored) {
                    // The inverted copy replaces the crop, and the crop is recycled because only
                    // the copy is returned.
                    Bitmap inverseBitmap = YKImageProc.imageInvert(bitmapBack, false);
                    bitmapBack.recycle();
                    bitmapBack = inverseBitmap;
                }
                return bitmapBack;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    //region ==================内部方法======================

    public static float[] concatPoints(float[] f1, float[] f2) {
        // Returns a new array holding f1 followed by f2; e.g. lengths 8 and 4 give 12, and a null
        // array throws NullPointerException.
        int p1Length = f1.length;
        int p2Length = f2.length;
        float[] concatPoints = new float[p1Length + p2Length];
        System.arraycopy(f1, 0, concatPoints, 0, p1Length);
        System.arraycopy(f2, 0, concatPoints, p1Length, p2Length);
        return concatPoints;
    }

    public static int scaleToPixels(float offsetMillimeterX) {
        // targetWidth = mm ÷ (2/16) × 0.85 = mm × 6.8 dp, so 1.5 mm gives 10.2 dp, which SizeUtils
        // then converts to pixels.
        float one_used = 2 / 16.0f;
        float scale = 0.85f;
        float targetWidth = offsetMillimeterX / one_used * scale;

        return SizeUtils.dipConvertPx(targetWidth);
    }

    public static void applyThreshold(Bitmap bitmap, boolean autoThreshold, List<float[]> autoPointList) {

        if (autoThreshold) {
            // Does nothing unless autoThreshold is set. The threshold comes from the stored
            // setting FONT_THRESHOLD, defaulting to 187. The point array starts with eight zeros
            // followed by each array in autoPointList in order, so the list must not be null here.
            int autoThresholdValue = MmkvStorage.getDefault().getInt("FONT_THRESHOLD", 187);
            LogUtils2.log("" + autoThresholdValue);
            float[] thresholdPoints = new float[8];
            for (int i = 0; i < autoPointList.size(); i++) {
                thresholdPoints = concatPoints(thresholdPoints, autoPointList.get(i));
            }
            // mixGlobalThresh returns nothing here, so any effect lands on the passed bitmap,
            // which the callers draw right after.
            YKImageProc.mixGlobalThresh(bitmap, thresholdPoints, autoThresholdValue, true);
        }
    }
    //endregion
}
