/*
 * Gathers the bitmaps a page reports into the list it was given, in arrival order, and on finish
 * hands that list and the stored flag to the editor's excelCallback.
 */
package app.label.editor;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import callback.SearchHistoryAdapter;

import java.util.ArrayList;

public class BitmapCollector implements SearchHistoryAdapter {
    public final BaseLabelEditor editor;
    public final ArrayList bitmaps;
    public final boolean flag;

    public BitmapCollector(final BaseLabelEditor editor, final ArrayList bitmaps, final boolean flag) {
        this.editor = editor;
        this.bitmaps = bitmaps;
        this.flag = flag;
    }

    @Override
    public void onPageReady(int index, @Nullable Bitmap bitmap) {
        // The index is ignored and null bitmaps are kept as well.
        this.bitmaps.add(bitmap);
    }

    @Override
    public void onFinish() {
        this.editor.excelCallback.onExcelBitmaps(this.bitmaps, this.flag);
    }
}
