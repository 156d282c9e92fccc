/*
 * Looks up a draft's paper in the catalog of whichever printer is current, so the same draft can
 * match different entries after the printer changes.
 */
package paperinfo;

import app.printer.PrinterUtils;

import com.obvenex.paper.bean.DraftPaperInfoBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

/** The catalog paper a draft was made on. */
public class PaperInfoHelper {

    /**
     * The catalog entry of the current printer that matches the draft's paper (type, material,
     * colour and size); null for custom paper, no paper or no match.
     */
    public static PaperInfoBean getPaperInfo(DraftPaperInfoBean paper) {
        // Custom paper is never looked up, even when a catalog entry has the same size.
        if (paper == null || paper.getPaperIsCustom()) {
            return null;
        }
        return PaperUtils.findPaperInfo(PrinterUtils.getCurrentDeviceType(), paper.getPaperType(),
                paper.getMatirial(), paper.getPaperColor(), paper.getPaperLength(), paper.getPaperWidth());
    }
}
