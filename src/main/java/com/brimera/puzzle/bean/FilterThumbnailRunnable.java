/*
 * Loads a thumbnail bitmap from a file path on the first request, gives it once to the subclass's
 * filterThumbnail and caches it for later calls.
 */
package com.brimera.puzzle.bean;

import common.CollectionUtils;

import android.graphics.Bitmap;

import app.support.BitmapUtils;

public abstract class FilterThumbnailRunnable {
    private String mThumbnailPath;
    private Bitmap mBitmap;
    public FilterThumbnailRunnable(String thumbnailPath){
        mThumbnailPath = thumbnailPath;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
    public void setThumbnailPath(String mThumbnailPath) {
        this.mThumbnailPath = mThumbnailPath;
    }
    /**
     * Returns mBitmap as it stands after filterThumbnail, so a subclass must change the bitmap in
     * place or replace it through setBitmap.
     */
    public Bitmap getBitmap() {
        if (CollectionUtils.isEmpty(mBitmap)){
            mBitmap = BitmapUtils.getBitmapFromPath(mThumbnailPath);
            filterThumbnail(mBitmap);
        }
        return mBitmap;
    }
    public abstract  void filterThumbnail(Bitmap thumbnail);

}
