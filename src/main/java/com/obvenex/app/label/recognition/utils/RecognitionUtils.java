/*
 * Converts a RecognitionResult into label stickers, and can also draw the detected boxes over the
 * image for preview. Each element (text, picture, table, line or barcode) carries a box read as
 * left, top, right, bottom in image pixels. getLabel picks one scale factor from the paper width
 * and the minimum font size, builds one StickerBean per element and hands it to setElement.
 * setElement turns the box into a dip centre and size and, for pictures and barcodes, builds the
 * bitmap with the resetScaleDrawWH and resizeBitmap helpers. drawRect works on its own.
 */
package com.obvenex.app.label.recognition.utils;

import app.barcode.BarcodeUtils;

import app.label.print.QrCodeUtils;

import app.label.sticker.TextSticker;

import app.printer.PrinterUtils;

import app.support.ColorUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.obvenex.app.R;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.app.label.recognition.callback.RecognitionElement;
import com.obvenex.app.label.recognition.element.BarElement;
import com.obvenex.app.label.recognition.element.LineElement;
import com.obvenex.app.label.recognition.element.PictureElement;
import com.obvenex.app.label.recognition.element.TableCell;
import com.obvenex.app.label.recognition.element.TableElement;
import com.obvenex.app.label.recognition.element.TextElement;
import com.obvenex.app.label.recognition.request.RecognitionResult;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.bean.ExcelBean;
import com.obvenex.sticker.bean.ExcelItemBean;
import com.obvenex.sticker.bean.ExcelTextBean;
import com.obvenex.sticker.bean.ShapeBean;
import com.obvenex.sticker.bean.StickerBean;

import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class RecognitionUtils {

    /**
     * Smallest font size that text may have after scaling; getMinScale divides it by each detected
     * font size. It is public and not final, so changing it affects every later conversion.
     */
    public static float TEXT_SIZE_MIN = 10f;

    /**
     * Returns a scaled copy of the dewarped image with each element's box outlined, one colour per
     * element kind; only the mutable copy is drawn on. All five element lists must be non-null.
     * Boxes get the same scale as the bitmap, so at scale 0.5 a box of 100,200,300,400 is drawn at
     * 50,100,150,200.
     */
    public static Bitmap drawRect(RecognitionResult result, float scale) {
        Bitmap bitmap = result.dewarpedImage.copy(Bitmap.Config.ARGB_8888, true);
        // If either scaled size truncates to 0, resizeBitmap hands back the copy unchanged.
        bitmap = resizeBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setAntiAlias(true);
        paint.setColor(ColorUtils.getColor(R.color.label_color_40BF77));
        for (int i = 0; i < result.texts.size(); i++) {
            TextElement text = result.texts.get(i);
            int[] bbox = text.getBbox();
            Rect rect = new Rect((int) (bbox[0] * scale), (int) (bbox[1] * scale), (int) (bbox[2] * scale), (int) (bbox[3] * scale));
            canvas.drawRect(rect, paint);
        }

        paint.setColor(ColorUtils.getColor(R.color.label_color_1CA8D2));
        for (int i = 0; i < result.pictures.size(); i++) {
            PictureElement pic = result.pictures.get(i);
            int[] bbox = pic.getBbox();
            Rect rect = new Rect((int) (bbox[0] * scale), (int) (bbox[1] * scale), (int) (bbox[2] * scale), (int) (bbox[3] * scale));
            canvas.drawRect(rect, paint);

        }

        paint.setColor(ColorUtils.getColor(R.color.label_color_DEBC2A));
        for (int i = 0; i < result.tables.size(); i++) {
            TableElement table = result.tables.get(i);
            int[] bbox = table.getBbox();
            Rect rect = new Rect((int) (bbox[0] * scale), (int) (bbox[1] * scale), (int) (bbox[2] * scale), (int) (bbox[3] * scale));
            canvas.drawRect(rect, paint);

        }
        paint.setColor(ColorUtils.getColor(R.color.label_color_2F4ED5));
        for (int i = 0; i < result.lines.size(); i++) {
            LineElement line = result.lines.get(i);
            int[] bbox = line.getBbox();
            Rect rect = new Rect((int) (bbox[0] * scale), (int) (bbox[1] * scale), (int) (bbox[2] * scale), (int) (bbox[3] * scale));
            canvas.drawRect(rect, paint);
        }

        paint.setColor(ColorUtils.getColor(R.color.label_color_A28FDD));
        for (int i = 0; i < result.bars.size(); i++) {
            BarElement barElement = result.bars.get(i);
            int[] bbox = barElement.getBbox();
            Rect rect = new Rect((int) (bbox[0] * scale), (int) (bbox[1] * scale), (int) (bbox[2] * scale), (int) (bbox[3] * scale));
            canvas.drawRect(rect, paint);
        }

        return bitmap;
    }

    public static LabelBean getLabel(RecognitionResult result, PaperInfoBean paperInfoBean) {
        LabelBean labelBean = new LabelBean();
        labelBean.setPaperBean(paperInfoBean);
        List<StickerBean> stickers = new ArrayList<>();
        labelBean.setStickerBeans(stickers);
        // The base scale maps image pixels onto the paper width in display pixels: a 1600 px wide
        // image on paper 800 display px wide gives 0.5.
        float scale = (float) PaperUtils.dotsToDisplayPixels(paperInfoBean.getWidth()) / result.imageWidth;
        float minscale = getMinScale(result);
        // When there is text, the scale is raised so the smallest font still reaches
        // TEXT_SIZE_MIN: with fonts 20 and 5, getMinScale gives 2, so 0.5 becomes 2, and every
        // element grows by that factor.
        if (result.texts != null && !result.texts.isEmpty()) {
            scale = Math.max(minscale, scale);
        }
        // Stickers are appended in a fixed order: pictures, barcodes, tables, lines, then texts.
        if (result.pictures != null) {
            for (int i = 0; i < result.pictures.size(); i++) {
                StickerBean element = new StickerBean();
                element.setContrastSize(50);
                element.setLightSize(50);
                setElement(element, result.pictures.get(i), scale, 3);
                stickers.add(element);
            }
        }
        if (result.bars != null) {
            for (int i = 0; i < result.bars.size(); i++) {
                BarElement bar = result.bars.get(i);
                StickerBean element = new StickerBean();
                // The decoded content is kept as extra text; setElement may change the type from 5
                // to 4 for two-dimensional codes.
                element.setExtraText(bar.content);
                element.setExtraBoolean(false);
                setElement(element, bar, scale, 5);
                stickers.add(element);
            }
        }
        if (result.tables != null) {
            for (int i = 0; i < result.tables.size(); i++) {
                TableElement tables = result.tables.get(i);
                StickerBean table = new StickerBean();
                ArrayList<ExcelItemBean> tableCells = new ArrayList<>();
                ExcelBean excelBean = new ExcelBean(tables.rows, tables.cols, tableCells);
                List<TableCell> cells = tables.cells;
                for (int j = 0; j < cells.size(); j++) {
                    TableCell tableCell = tables.cells.get(j);
                    TextElement textElement = tableCell.text;
                    // Cells are looked up by column then row. A cell for which getExcelItemBean
                    // returns null is skipped, and its text is dropped. Cell font sizes use the
                    // same scale, truncated to int.
                    ExcelItemBean item = excelBean.getExcelItemBean(tableCell.col, tableCell.row);
                    if (item != null) {
                        ExcelTextBean textBean = item.getTextBean();
                        textBean.setText(textElement.content);
                        textBean.setTextSize((int) (textElement.fontSize * scale));
                    }
                }
                table.setTable(excelBean);
                setElement(table, tables, scale, 10);
                stickers.add(table);
            }
        }

        if (result.lines != null) {
            for (int i = 0; i < result.lines.size(); i++) {
                LineElement line = result.lines.get(i);
                StickerBean excelBean = new StickerBean();
                ShapeBean shapeBean = new ShapeBean();
                shapeBean.setLineSize(2);
                shapeBean.setLineType(0);
                shapeBean.setShapeType(0);
                excelBean.setShape(shapeBean);
                setElement(excelBean, line, scale, 9);
                stickers.add(excelBean);
            }
        }

        if (result.texts != null) {
            for (int i = 0; i < result.texts.size(); i++) {
                TextElement text = result.texts.get(i);
                StickerBean element = new StickerBean();
                // Font size is scaled, then truncated, so 7.5 at scale 2 gives 15. The content is
                // stored both as text content and as extra text.
                element.setTextSize((int) (text.fontSize * scale));
                element.setTextContent(text.content);
                element.setExtraText(text.content);
                setElement(element, text, scale, 0);
                stickers.add(element);
            }
        }

        return labelBean;
    }

    /**
     * Returns the largest TEXT_SIZE_MIN / fontSize over all texts, which is the factor the
     * smallest font needs to reach the minimum. Fonts 20 and 5 give 0.5 and 2, so 2 is returned.
     * With no texts or a null list the loop leaves 0, which becomes 1.
     */
    public static float getMinScale(RecognitionResult result) {
        float scale = 0;
        if (result.texts != null) {
            for (int i = 0; i < result.texts.size(); i++) {
                TextElement text = result.texts.get(i);
                float fontSize = text.fontSize;
                float s = TEXT_SIZE_MIN / fontSize;
                if (s > scale) {
                    scale = s;
                }
            }
        }
        if (scale == 0) {
            scale = 1;
        }
        return scale;
    }

    /**
     * Sets type, scale 1, centre and size from the element's box, scaled and converted from px to
     * dip. A box with fewer than four values leaves only type and scale set. Text gets no height
     * and is widened by three sticker paddings. Pictures and barcodes are then normalised by
     * resetScaleDrawWH.
     */
    private static void setElement(StickerBean bean, RecognitionElement element, float scale, int type) {
        bean.setType(type);
        bean.setScale(1);
        if (element.getBbox().length >= 4) {
            float width = (element.getBbox()[2] - element.getBbox()[0]) * scale;
            float height = (element.getBbox()[3] - element.getBbox()[1]) * scale;
            float x = element.getBbox()[0] * scale;
            float y = element.getBbox()[1] * scale;
            // A box from x 10 to 110 at scale 2 gives x 20 and width 200, so the centre x is 120
            // px before conversion to dip.
            bean.setCenterPoint(new float[]{SizeUtils.pxConvertDipf(x + width * 0.5f), SizeUtils.pxConvertDipf(y + height * 0.5f)});
            bean.setWidth(SizeUtils.pxConvertDipf(width));
            if (!(element instanceof TextElement)) {
                bean.setHeight(SizeUtils.pxConvertDipf(height));
            } else {
                bean.setWidth(bean.getWidth() + SizeUtils.pxConvertDipf(TextSticker.PADDING_PX) * 3);
            }
            // The bitmap target size comes from the unpadded scaled box, truncated to whole dip.
            // It is taken before resetScaleDrawWH changes the bean's width and height.
            int targetWidth = (int) SizeUtils.pxConvertDipf(width);
            int targetHeight = (int) SizeUtils.pxConvertDipf(height);
            if (element instanceof PictureElement) {
                bean.setTempBitmap(resizeBitmap(((PictureElement) element).dewarpedImage, targetWidth, targetHeight));
                resetScaleDrawWH(bean);
            } else if (element instanceof BarElement) {
                Bitmap barcodeImg;
                BarElement bar = (BarElement) element;
                // Types without a format of their own are drawn as CODE_128. ITF, CODE93, UPCE and
                // CODABAR get extra type 0 like CODE128. An unknown type sets no extra type at
                // all.
                BarcodeFormat barFormat = BarcodeFormat.CODE_128;
                switch (bar.type) {
                    case "QRCODE":
                    case "DATA_MATRIX":
                    case "AZTEC":
                    case "PDF417":
                        // Two-dimensional formats switch the sticker to type 4, which sends them
                        // down the square QR branch below.
                        bean.setType(4);
                        break;
                    case "CODE128":
                        bean.setExtraType("0");
                        barFormat = BarcodeFormat.CODE_128;
                        break;
                    case "CODE39":
                        barFormat = BarcodeFormat.CODE_39;
                        bean.setExtraType("1");
                        break;
                    case "ITF":
                        bean.setExtraType("0");
                        break;
                    case "CODE93":
                        bean.setExtraType("0");
                        break;
                    case "EAN8":
                        barFormat = BarcodeFormat.EAN_8;
                        bean.setExtraType("2");
                        break;
                    case "EAN13":
                        barFormat = BarcodeFormat.EAN_13;
                        bean.setExtraType("3");
                        break;
                    case "UPCE":
                        bean.setExtraType("0");
                        break;
                    case "UPCA":
                        barFormat = BarcodeFormat.UPC_A;
                        bean.setExtraType("4");
                        break;
                    case "CODABAR":
                        bean.setExtraType("0");
                        break;
                    default:
                        break;
                }
                if (bean.getType() == 5) {
                    // Normalisation runs before the bitmap is made, but the bitmap uses
                    // targetWidth and targetHeight captured earlier, converted back from dip to
                    // px.
                    resetScaleDrawWH(bean);
                    boolean isSpecialModel = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType())
                            || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
                    barcodeImg = BarcodeUtils
                            .createBarcodeBitmap(bar.content, false, barFormat, SizeUtils.dipConvertPx(targetWidth), SizeUtils.dipConvertPx(targetHeight),
                                    isSpecialModel);
                } else {
                    // Every two-dimensional code is redrawn as a QR code from its content. Height
                    // is set to width so the sticker is square before normalisation.
                    barcodeImg = QrCodeUtils.createQrCodeBitmap(bar.content);
                    bean.setHeight(bean.getWidth());
                    resetScaleDrawWH(bean);
                }
                bean.setTempBitmap(barcodeImg);
            }
        }
    }

    /**
     * Rescales a sticker so its height equals the default draw size, keeps the aspect ratio
     * through the width, and stores the ratio as its scale. With a default of 100 dip, a sticker
     * 80 by 50 gets scale 0.5, height 100 and width 160.
     */
    private static void resetScaleDrawWH(StickerBean element) {
        float draw_sticker_default_size = SizeUtils.pxConvertDipf(CoreConstants.DRAW_STICKER_DEFAULT_SIZE);
        float scale1 = element.getHeight() / draw_sticker_default_size;
        float width = element.getWidth() / scale1;
        element.setHeight(draw_sticker_default_size);
        element.setWidth(width);
        element.setScale(scale1);
    }


    /**
     * 调整bitmap大小
     *
     * @param targetWidth  bitmap宽
     * @param targetHeight bitmap高
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int targetWidth,
                                      int targetHeight) {
        // A zero target size returns the input bitmap itself, not a scaled copy.
        if (targetWidth == 0 || targetHeight == 0) {
            return bitmap;
        }
        Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        return result;
    }
}
