/*
 * Pairs a preview bitmap with a print bitmap for one label.
 */
package com.obvenex.app.excel.bean;

import android.graphics.Bitmap;

public class LabelBitmap {
    public Bitmap printBitmap;
    public Bitmap previewBitmap;

    /**
     * Takes the preview first and the print bitmap second, the reverse of the field order.
     */
    public LabelBitmap(Bitmap previewBitmap, Bitmap printBitmap) {
        this.printBitmap = printBitmap;
        this.previewBitmap = previewBitmap;
    }
}
