/*
 * Receives the picked format bean together with its row position.
 */
package app.listener;

import com.obvenex.sticker.bean.BarCodeFormatBean;

/** A barcode format was picked from the list. */
public interface BarCodeSelectListener {
    void onSelected(BarCodeFormatBean format, int position);
}
