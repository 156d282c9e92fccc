/*
 * Static helpers with no shared state. recognizePaper asks PrinterManager's ready printer for its
 * loaded roll, looks it up in the paper catalog and carries over the roll length of the paper in
 * use; its three aliases return the same. The bitmap helpers order page maps by index through
 * TreeMap and stack the pages into one white image. The sticker helpers turn editor stickers into
 * StickerBeans inside a LabelBean and build new TextStickers, bold on the same device types that
 * TextStickerFactory checks.
 */
package helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.label.sticker.BorderSticker;
import app.label.sticker.ExcelStickerView;
import app.label.sticker.MaterialSticker;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;
import app.main.LabelApp2;
import app.printer.PrinterUtils;
import bounds.BoundsUtils;

import com.obvenex.app.label.LabelLayout;
import com.obvenex.app.label.bean.LabelBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;
import com.obvenex.sticker.bean.ExcelTextBean;
import com.obvenex.sticker.bean.FontBean;
import com.obvenex.sticker.bean.SerialNumberBean;
import com.obvenex.sticker.bean.StickerBean;
import com.obvenex.sticker.view.DrawableStickerView;

import dev.utils.app.SizeUtils;
import preview.PreviewStateStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Label bitmaps (pages in order, stacked into one image), the paper the printer reports, and the
 * label editor's conversions between stickers and their saved form.
 */
public class BitmapHelper {

    /**
     * The catalog paper matching the paper loaded in the ready printer, for printers that report
     * it (HP2 family, with valid paper); null when there is none. current is the paper in use: its
     * length on a roll stays (the length set, or its content's on automatic length), the roll reported gives the width
     * and kind.
     */
    public static PaperInfoBean recognizePaper(PaperInfoBean current) {
        Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        if (!PrinterUtils.isHpModel(printer) || !(printer instanceof PrinterHP2)) {
            return null;
        }
        PrinterHP2 hp2 = (PrinterHP2) printer;
        if (!hp2.isPaperValid()) {
            return null;
        }
        int code = hp2.getLoadedPaperType();
        // A code of 10 or more keeps only its last digit as the material, so 23 gives 3; a code
        // below 10 gives material 0.
        int material = code >= 10 ? code % 10 : 0;
        PaperInfoBean paper = PaperUtils.findPaperInfo(PrinterUtils.getCurrentDeviceType(), hp2.getPaperSeries(), material,
                hp2.getPaperColor(), hp2.getPaperLength(), hp2.getPaperWidth());
        // The current roll length carries over only when both the paper in use and the paper found
        // are continuous.
        if (paper != null && current != null
                && PaperUtils.isContinuityType(current.getType()) && PaperUtils.isContinuityType(paper.getType())) {
            // Rotation 0 means the length runs along the height (printH and height); otherwise it
            // runs along printW and width. A current roll at rotation 0 with printH 50 and height
            // 54, for example, sets printW 50 and width 54 on a found paper at another rotation.
            boolean alongHeight = PrinterUtils.isRotated0(current);
            float length = alongHeight ? current.getPrintH() : current.getPrintW(), outer = alongHeight ? current.getHeight() : current.getWidth();
            if (PrinterUtils.isRotated0(paper)) {
                paper.setPrintH(length);
                paper.setHeight(outer);
            } else {
                paper.setPrintW(length);
                paper.setWidth(outer);
            }
        }
        return paper;
    }

    /**
     * getPaperInfo, matchPaper and getDetectedPaper all return recognizePaper(current) unchanged.
     */
    public static PaperInfoBean getPaperInfo(PaperInfoBean current) {
        return recognizePaper(current);
    }

    public static PaperInfoBean matchPaper(PaperInfoBean current) {
        return recognizePaper(current);
    }

    public static PaperInfoBean getDetectedPaper(PaperInfoBean current) {
        return recognizePaper(current);
    }

    /** The bitmaps in the order of their page index. */
    public static ArrayList<Bitmap> toBitmapList(HashMap<Integer, Bitmap> pages) {
        // TreeMap orders the keys ascending, so keys 2, 0 and 1 give pages 0, 1 and 2. Gaps
        // between keys are closed up, and null bitmaps stay in the list.
        return new ArrayList<>(new TreeMap<>(pages).values());
    }

    /** Per copy (in order), the bitmaps of its pages (in order). */
    public static ArrayList<ArrayList<Bitmap>> toBitmapLists(HashMap<Integer, HashMap<Integer, Bitmap>> copies) {
        ArrayList<ArrayList<Bitmap>> lists = new ArrayList<>();
        // Copies are ordered by their key the same way, and each copy's pages go through
        // toBitmapList.
        for (HashMap<Integer, Bitmap> pages : new TreeMap<>(copies).values()) {
            lists.add(toBitmapList(pages));
        }
        return lists;
    }

    /** The pages stacked top to bottom on white, as wide as the widest; null when there are none. */
    public static Bitmap mergeBitmaps(List<Bitmap> pages) {
        // Null pages are skipped both when measuring and when drawing. An empty or all-null list
        // gives a width of 0 and returns null, and the list itself must not be null.
        int width = 0;
        int height = 0;
        for (Bitmap page : pages) {
            if (page != null) {
                width = Math.max(width, page.getWidth());
                height += page.getHeight();
            }
        }
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap merged = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (Bitmap page : pages) {
            if (page != null) {
                // Every page is drawn at the left edge, so a narrower page leaves white on its
                // right. Pages of 300×100 and 200×50 give a 300×150 image, with the second page at
                // top 100 and 100 pixels of white beside it.
                canvas.drawBitmap(page, 0, top, null);
                top += page.getHeight();
            }
        }
        return merged;
    }

    /** Height of count pages of pageHeight stacked as mergeBitmaps does. */
    public static int computeTotalHeight(int pageHeight, int count) {
        // This equals mergeBitmaps' height only when every page is pageHeight tall and none is
        // null; 100 and 3 give 300.
        return pageHeight * count;
    }

    // ---------------------------------------------------------------- stickers and labels

    /**
     * The saved form of one page: each sticker after the label (index 0) as a StickerBean with
     * its type, lock, angle, scale and centre relative to the label (in dp), plus the fields of
     * its kind; the paper is the one shown, with the length set on a roll. temp marks a snapshot for
     * the screen only (bar code images are not written out).
     */
    public static LabelBean toLabelBean(List<ShapeItem> stickers, boolean regeneratePreview, boolean temp) {
        LabelBean labelBean = new LabelBean();
        // The paper and automatic length come from PreviewStateStore, not from the stickers
        // passed.
        labelBean.setPaperBean(PreviewStateStore.getPaperInfo());
        labelBean.setAutoLength(PreviewStateStore.isAutoWidth());
        List<StickerBean> beans = new ArrayList<>();
        for (ShapeItem item : stickers) {
            // Border stickers are never saved.
            if (item instanceof BorderSticker) continue;
            StickerBean bean = new StickerBean();
            bean.setType(item.getType());
            bean.setLocked(item.isLocked());
            bean.setAngle(item.getMatrixRotation());
            bean.setScale(item.getScale());
            // The centre includes the item's offset and is stored in dp, converted from pixels
            // with SizeUtils.
            PointF center = item.getCenterWithOffset();
            bean.setCenterPoint(new float[]{SizeUtils.pxConvertDipf(center.x), SizeUtils.pxConvertDipf(center.y)});
            // The first matching kind wins, so the order of these checks matters. A sticker of
            // none of these kinds is saved with the common fields only.
            if (item instanceof TextSticker) {
                bean.setTextParam((TextSticker) item);
                bean.setHeight(SizeUtils.pxConvertDipf(item.getHeight()));
            } else if (item instanceof DrawableStickerView) {
                bean.setDrawParam((DrawableStickerView) item, temp);
                // Keeps the URL that setDrawParam wrote and falls back to the item's own URL only
                // when that is empty.
                bean.setResUrl(TextUtils.isEmpty(bean.getResUrl()) ? item.getUrl() : bean.getResUrl());
            } else if (item instanceof MaterialSticker) {
                bean.setFrameParam((MaterialSticker) item);
            } else if (item instanceof ShapeSticker) {
                bean.setShapeParam((ShapeSticker) item);
            } else if (item instanceof ExcelStickerView) {
                bean.setShapeParam((ExcelStickerView) item);
            }
            beans.add(bean);
        }
        labelBean.setStickerBeans(beans);
        return labelBean;
    }

    /** True when the labels differ from the ones held (so the draft's picture is made anew). */
    public static boolean mergeLabels(List<LabelBean> held, List<LabelBean> labels) {
        // Compares with List.equals, element by element through LabelBean.equals. A null held list
        // always counts as changed, and so does a null labels list against a held one.
        return held == null || !held.equals(labels);
    }

    public static FontBean toFontBean(TextSticker sticker) {
        // The font is cloned, so changing the returned font leaves the sticker's own font as it
        // was.
        return sticker.getFontBean().clone();
    }

    public static FontBean toFontBean(ExcelTextBean cell) {
        // Ten text fields are copied from the cell; every other FontBean field keeps its default.
        FontBean fontBean = new FontBean();
        fontBean.setBold(cell.isBold());
        fontBean.setItalic(cell.isItalic());
        fontBean.setUnderline(cell.isUnderline());
        fontBean.setStrike(cell.isStrike());
        fontBean.setTextSize(cell.getTextSize());
        fontBean.setFontUrl(cell.getFontUrl());
        fontBean.setVertical(cell.isVertical());
        fontBean.setWordSpace(cell.getWordSpace());
        fontBean.setRowSpace(cell.getRowSpace());
        fontBean.setTextAlignType(cell.getTextAlignType());
        return fontBean;
    }

    /**
     * A new text of the given type (0 text, 6 date and time) in the given font size; a date shows
     * today until its panel formats it. vertical lays the text out top to bottom.
     */
    public static TextSticker createBitmapSticker(int type, String text, int layer, int textSize, boolean vertical) {
        FontBean fontBean = new FontBean();
        fontBean.setTextSize(textSize);
        fontBean.setVertical(vertical);
        // Only a date text with no text given gets today, as year-month-day in the English locale
        // so the digits are ASCII.
        if (type == 6 && TextUtils.isEmpty(text)) {
            long now = System.currentTimeMillis();
            text = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now);
        }
        TextSticker sticker = new TextSticker(LabelApp2.getAppContext(), type, fontBean, text, true, isBoldDevice());
        BoundsUtils.assignLayer(sticker, type);
        return sticker;
    }

    /** A new serial number text (type 8) starting at text. */
    public static TextSticker createSerialNumberSticker(int type, String text, int layer, int textSize, SerialNumberBean serialNumber) {
        FontBean fontBean = new FontBean();
        fontBean.setTextSize(textSize);
        TextSticker sticker = new TextSticker(LabelApp2.getAppContext(), type, fontBean, text, true, isBoldDevice());
        // The passed serialNumber is changed, with its start becoming text, and it must not be
        // null.
        serialNumber.setStart(text);
        sticker.setSerialNumber(serialNumber);
        // Automatic width is set after the serial number, and refresh follows so the sticker is
        // measured with both.
        sticker.setAutoWidth(true);
        sticker.refresh();
        return sticker;
    }

    /** A new plain text (type 0) in the given font size, its top left corner at (x, y). */
    public static TextSticker createTextSticker(String text, int textSize, int x, int y) {
        FontBean fontBean = new FontBean();
        fontBean.setTextSize(textSize);
        TextSticker sticker = new TextSticker(LabelApp2.getAppContext(), 0, fontBean, text, true, isBoldDevice());
        BoundsUtils.placeAt(sticker, x, y);
        return sticker;
    }

    /** Serial numbers (texts 8, bar codes 11, QR codes 12) make every copy different. */
    public static boolean hasVariableContent(List<LabelLayout> layouts) {
        for (LabelLayout layout : layouts) {
            for (ShapeItem item : layout.getStickers()) {
                int type = item.getType();
                // Returns at the first such sticker; with no layouts or no stickers the result is
                // false.
                if (type == 8 || type == 11 || type == 12) return true;
            }
        }
        return false;
    }

    /** An icon from the server onto a picture sticker: its image, source and ids. */
    public static void applyDrawable(DrawableStickerView sticker, String url, Drawable drawable, String tagValue, String textValue) {
        // A null sticker is ignored. setResourceWithText takes the text value before the tag
        // value.
        if (sticker == null) return;
        sticker.setResourceWithText(url, drawable, textValue, tagValue);
    }

    /**
     * Bold on the device types that PrinterUtils reports as Bx1 or K2, the same test as
     * TextStickerFactory.
     */
    private static boolean isBoldDevice() {
        return PrinterUtils.isBx1(PrinterUtils.getCurrentDeviceType()) || PrinterUtils.isK2(PrinterUtils.getCurrentDeviceType());
    }
}
