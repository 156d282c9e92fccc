// Stand-in for Glide 4 (AAR, not served): BitmapTransformation, a change made to a decoded bitmap
// before it is delivered; outWidth/outHeight are the requested size (the bitmap's own size when
// none is known).
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;

/**
 * Glide's version takes a BitmapPool as its first argument and implements Transformation.
 */
public abstract class BitmapTransformation {
    public abstract Bitmap transform(Bitmap toTransform, int outWidth, int outHeight);
}
