/*
 * Base for filter tasks that run as a Runnable. The caller sets the input bitmap, runs the task
 * and reads back through getBitmap.
 */
package com.brimera.puzzle.bean;

import android.graphics.Bitmap;

/**
 * Applies one image filter to the bitmap it is given; run() filters it, getBitmap() gives the
 * result.
 */
public abstract class FilterRunnable implements Runnable {
    /**
     * Input and output share this one field, so getBitmap returns whatever was set last.
     */
    private Bitmap mBitmap;

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
