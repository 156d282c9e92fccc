/*
 * Builds the starting TextSticker in order. It takes the font size from PaperUtils, makes the text
 * bold on two device types and vertical for rotated continuous paper. It then clamps the width and
 * centres the sticker with BoundsUtils.
 */
package factory;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.sticker.bean.FontBean;

import app.label.sticker.TextSticker;
import app.main.LabelApp2;
import app.printer.PrinterUtils;

import bounds.BoundsUtils;

/**
 * The text a new label starts with: an empty text (it shows the "double-click" hint) in the
 * default size of the paper, centred on (centerX, centerY) of the label and at most maxWidth wide.
 */
public class TextStickerFactory {

    public static TextSticker create(PaperInfoBean paperInfo, int centerX, int centerY, int maxWidth) {
        FontBean fontBean = new FontBean();
        fontBean.setTextSize(PaperUtils.getPrintOffsetForLength(0.0F));
        // The text is bold when PrinterUtils reports the current device type as Bx1 or K2, the
        // same test as BitmapHelper.isBoldDevice.
        boolean bold = PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
        // Continuous paper turned by 90 degrees lays the text out vertically.
        fontBean.setVertical(paperInfo != null && PaperUtils.isContinuityType(paperInfo.getType()) && PrinterUtils.isRotated90(paperInfo));
        // The width follows the text as it is typed.
        TextSticker textSticker = new TextSticker(LabelApp2.getAppContext(), 0, fontBean, "", true, bold);
        // A maxWidth of 0 or less means no limit. Otherwise a wider sticker is narrowed and
        // refreshed before it is placed, so the centring below uses the final width.
        if (maxWidth > 0 && textSticker.getWidth2() > maxWidth) {
            textSticker.setWidth(maxWidth);
            textSticker.refresh();
        }
        // The halves are integer divisions: a sticker 81 wide centred on x 200 gets its left edge
        // at 200 - 40 = 160.
        BoundsUtils.placeAt(textSticker, centerX - textSticker.getWidth2() / 2, centerY - textSticker.getHeight() / 2);
        return textSticker;
    }
}
