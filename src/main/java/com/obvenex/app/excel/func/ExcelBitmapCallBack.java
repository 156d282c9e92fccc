/*
 * Callback that delivers a list of bitmaps together with an isWait flag.
 */
package com.obvenex.app.excel.func;

import android.graphics.Bitmap;

import java.util.ArrayList;

public interface ExcelBitmapCallBack {
    void onExcelBitmaps(ArrayList<Bitmap> bitmaps, boolean isWait);
}
