package helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import app.printer.PrinterUtils;

import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/**
 * Label bitmaps (pages in order, stacked into one image) and the paper the printer reports.
 */
public class BitmapHelper {

    /**
     * The catalog paper matching the paper loaded in the ready printer, for printers that report
     * it (HP2 family, with valid paper); null when there is none. current is the paper in use.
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
        int material = code >= 10 ? code % 10 : 0;
        return PaperUtils.findPaperInfo(PrinterUtils.getCurrentDeviceType(), hp2.getPaperSeries(), material,
                hp2.getPaperColor(), hp2.getPaperLength(), hp2.getPaperWidth());
    }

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
        return new ArrayList<>(new TreeMap<>(pages).values());
    }

    /** Per copy (in order), the bitmaps of its pages (in order). */
    public static ArrayList<ArrayList<Bitmap>> toBitmapLists(HashMap<Integer, HashMap<Integer, Bitmap>> copies) {
        ArrayList<ArrayList<Bitmap>> lists = new ArrayList<>();
        for (HashMap<Integer, Bitmap> pages : new TreeMap<>(copies).values()) {
            lists.add(toBitmapList(pages));
        }
        return lists;
    }

    /** The pages stacked top to bottom on white, as wide as the widest; null when there are none. */
    public static Bitmap mergeBitmaps(List<Bitmap> pages) {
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
                canvas.drawBitmap(page, 0, top, null);
                top += page.getHeight();
            }
        }
        return merged;
    }

    /** Height of count pages of pageHeight stacked as mergeBitmaps does. */
    public static int computeTotalHeight(int pageHeight, int count) {
        return pageHeight * count;
    }
}
