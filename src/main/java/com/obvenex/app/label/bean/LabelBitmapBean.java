/*
 * Pairs two bitmaps for one label, one used for on-screen preview and one for printing.
 */
package com.obvenex.app.label.bean;

import android.graphics.Bitmap;

public class LabelBitmapBean {


    private Bitmap preBitmap;//预览

    private Bitmap printBitmap;//打印

    public Bitmap getPreBitmap() {
        return preBitmap;
    }

    public void setPreBitmap(Bitmap preBitmap) {
        this.preBitmap = preBitmap;
    }

    public Bitmap getPrintBitmap() {
        return printBitmap;
    }

    public void setPrintBitmap(Bitmap printBitmap) {
        this.printBitmap = printBitmap;
    }
}
