/*
 * Single callback that carries all the bar code choices at once, so a lambda can implement it.
 */
package listener;

import com.obvenex.sticker.bean.BarCodeFormatBean;

/** Barcode input confirmed: its content, whether its text is shown, its format and its type. */
public interface BarcodeConfirmListener {
    void onConfirm(String content, boolean showText, BarCodeFormatBean format, int barcodeType);
}
