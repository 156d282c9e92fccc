/*
 * A PopupWindow wrapping a RecyclerView of bar code formats. The adapter holds the items and the
 * selected position. Tapping a row closes the popup and passes on the format and its position.
 * Setting the listener replays the current selection once. showPopup drops the list below the
 * anchor given at construction.
 */
package popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvenex.sticker.bean.BarCodeFormatBean;

import app.barcode.BarcodeUtils;
import app.listener.BarCodeSelectListener;
import app.ui2.BarCodeAdapter;

/**
 * Drop-down under the format label of the bar code panels: the formats of
 * BarcodeUtils.getBarCodeFormats, the chosen one highlighted. Choosing one reports the format and
 * its index (the index is what a bar code sticker keeps as its type) and closes the list; the
 * format it opens on is reported when the listener is set.
 */
public class BarcodeFormatPopup extends PopupWindow {

    public final View anchor;
    public final BarCodeAdapter adapter;
    public BarCodeSelectListener formatSelectListener;

    public BarcodeFormatPopup(Context context, View anchor, int selectedIndex) {
        super(context);
        this.anchor = anchor;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BarCodeAdapter(BarcodeUtils.getBarCodeFormats(), selectedIndex);
        adapter.setListener((BarCodeFormatBean format, int position) -> {
            // Dismissed first, so the popup is already closed when the listener runs.
            dismiss();
            if (formatSelectListener != null) {
                formatSelectListener.onSelected(format, position);
            }
        });
        list.setAdapter(adapter);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touches allowed, a tap outside closes it; being
        // focusable lets it take the back key.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The listener hears the format selected now at once, then each new choice. */
    public void setOnFormatSelectListener(BarCodeSelectListener listener) {
        this.formatSelectListener = listener;
        // Clamps the adapter's selection into the list: -1 gives 0, and a position past the end
        // gives the last. The list must hold at least one format.
        int index = Math.max(0, Math.min(adapter.selectedPosition, adapter.items.size() - 1));
        if (listener != null) {
            listener.onSelected(adapter.items.get(index), index);
        }
    }

    public void showPopup() {
        showAsDropDown(anchor);
    }
}
